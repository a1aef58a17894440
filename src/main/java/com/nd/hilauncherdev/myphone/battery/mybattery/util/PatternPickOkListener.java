/*
 * OK handler that gives the callback the single choice, which may be null, and the multi-select
 * list, then dismisses.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.view.View;

class PatternPickOkListener implements View.OnClickListener {

	final PatternPickDialog dialog;

	PatternPickOkListener(PatternPickDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View view) {
		dialog.callback.onSelect(dialog.selectedPattern, dialog.selectedPatterns);
		dialog.dismiss();
	}
}
