/*
 * Hides the toggles layout's menu on click when a menu is set; with no menu the click does
 * nothing.
 */
package com.nd.hilauncherdev.launcher.menu.homemenu;

import android.view.View;

class TogglesClickListener implements View.OnClickListener {
	final TogglesLayout togglesLayout;

	TogglesClickListener(TogglesLayout layout) {
		this.togglesLayout = layout;
	}

	@Override
	public void onClick(View view) {
        if (togglesLayout.menu != null) {
			togglesLayout.menu.hide();
        }
	}
}
