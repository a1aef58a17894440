/*
 * Click handler that finishes the home settings activity it was built with, whatever view was
 * clicked.
 */
package com.nd.hilauncherdev.settings;

import android.view.View;

class HomeSettingsCloseClickListener implements View.OnClickListener{

	final HomeSettingsActivity activity;
	
	HomeSettingsCloseClickListener(final HomeSettingsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
