/*
 * Dismisses the FloatWindowManager dialog it was built with when the dialog's single button is
 * clicked, as used for the screenshot-failure prompt.
 */
package com.sec.android.app.screencapture;

import android.view.View;

import com.nd.hilauncherdev.framework.view.FloatWindowManager;

class DialogButtonListener implements View.OnClickListener{
	
	final DoubleTapListener tapListener;
	final FloatWindowManager dialog;
	
	DialogButtonListener(DoubleTapListener listener , FloatWindowManager dialog){
		this.tapListener = listener;
		this.dialog	     = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
}
