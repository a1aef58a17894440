/*
 * Runs when the popup closes: if the launcher mask is still visible it hides it, leaves edit mode,
 * redraws and unregisters the broadcast receivers; in every case it then clears the shown and
 * applying flags.
 */
package com.nd.hilauncherdev.scene.download;

import android.view.View;
import android.widget.PopupWindow;

class MenuDismissListener implements PopupWindow.OnDismissListener {

	final TopSceneManagerMenu menu;
	
	MenuDismissListener(TopSceneManagerMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public void onDismiss() {
		if (this.menu.launcher.getMaskView().getVisibility() == View.VISIBLE) {
			this.menu.launcher.getMaskView().setVisibility(View.GONE);
			this.menu.adapter.setLocalMode(false);
			this.menu.adapter.notifyDataSetChanged();
			menu.unregisterReceivers();
		}
		this.menu.windowShown = false;
		this.menu.applying = false;
	}

}
