/*
 * Closes the preview activity it was built with, by calling finish on any click.
 */
package com.nd.hilauncherdev.myphone.mytheme.filter;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final OnlineFilterPreviewActivity activity;
	
	CloseClickListener(OnlineFilterPreviewActivity activityParam){
		activity = activityParam;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
