/*
 * Dialog button handler that dismisses the activity's rateDialog field rather than using the
 * dialog argument, whichever button was pressed.
 */
package com.nd.hilauncherdev.settings;

import android.content.DialogInterface;

class HomeSettingsDismissClickListener implements DialogInterface.OnClickListener{

	final HomeSettingsActivity activity;
	
	HomeSettingsDismissClickListener(HomeSettingsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.rateDialog.dismiss();
	}

}
