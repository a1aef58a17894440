/*
 * Closes the BatteryPatternActivity it was built with when its view is clicked, acting as the
 * screen's back button.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

/** 回退监听 */
class BackClickListener implements View.OnClickListener {
	
	final BatteryPatternActivity activity;

	BackClickListener(BatteryPatternActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
