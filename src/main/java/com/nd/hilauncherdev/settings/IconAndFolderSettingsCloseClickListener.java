/*
 * Click handler that finishes the icon and folder settings activity passed to its constructor,
 * ignoring the clicked view.
 */
package com.nd.hilauncherdev.settings;

import android.view.View;

class IconAndFolderSettingsCloseClickListener implements View.OnClickListener{

	final IconAndFolderSettingsActivity activity;
	
	IconAndFolderSettingsCloseClickListener(final IconAndFolderSettingsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
