/*
 * Cancel button handler that dismisses the pattern pick dialog without calling the callback.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.view.View;

class PatternPickCancelListener implements View.OnClickListener {

	final PatternPickDialog dialog;

	PatternPickCancelListener(PatternPickDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View view) {
		dialog.dismiss();
	}
}
