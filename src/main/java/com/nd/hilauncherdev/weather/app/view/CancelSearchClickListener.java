/*
 * Closes the shared city view's popup menu on click by cancelling its popupDialog, with no other
 * effect.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.view.View;

class CancelSearchClickListener implements View.OnClickListener {
	final ViewDrowFindCity city;

	CancelSearchClickListener(ViewDrowFindCity city) {
        this.city = city;
	}

    /**
     * 关闭弹出菜单
     */
    @Override
    public void onClick(View v) {
        city.popupDialog.cancel();
    }
}
