/*
 * Click handler for the bottom handle bar; TopMenuMainLayout.dismiss animates the menu shut and
 * brings the pendulum back.
 */
package com.nd.hilauncherdev.menu.topmenu;

import android.view.View;

class MainDismissClickListener implements View.OnClickListener {

	final TopMenuMainLayout mainLayout;

	MainDismissClickListener(TopMenuMainLayout mainLayout) {
		this.mainLayout = mainLayout;
	}

	@Override
	public void onClick(View v) {
		mainLayout.dismiss();
	}
}
