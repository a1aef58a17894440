/*
 * Click handler that dismisses the dialog held in the icon and folder settings activity's dialog
 * field, ignoring the clicked view.
 */
package com.nd.hilauncherdev.settings;

import android.view.View;

class IconAndFolderSettingsDismissClickListener implements View.OnClickListener{

	final IconAndFolderSettingsActivity activity;
	
	IconAndFolderSettingsDismissClickListener(final IconAndFolderSettingsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}

}
