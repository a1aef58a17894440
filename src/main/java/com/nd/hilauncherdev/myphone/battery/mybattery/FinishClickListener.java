/*
 * Click handler that closes the BatteryPatternActivity it was built with by calling finish.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final BatteryPatternActivity activity;

	FinishClickListener(BatteryPatternActivity patternMetaInfoActivity) {
		activity = patternMetaInfoActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
