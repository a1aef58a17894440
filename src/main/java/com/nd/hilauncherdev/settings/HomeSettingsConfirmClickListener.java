/*
 * Dialog button handler that runs AdListFetcher's confirm action with the home settings activity's
 * application context. The button index and the dialog argument are ignored.
 */
package com.nd.hilauncherdev.settings;

import android.content.DialogInterface;

import com.nd.hilauncherdev.kitset.util.AdListFetcher;

class HomeSettingsConfirmClickListener implements DialogInterface.OnClickListener{

	final HomeSettingsActivity activity;
	
	HomeSettingsConfirmClickListener(final HomeSettingsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		AdListFetcher.runConfirmAction(activity.getApplicationContext());
	}

}
