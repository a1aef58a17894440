package com.nd.hilauncherdev.myphone.battery;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * The window has taken the new brightness a second after it was set, so the helper activity
 * closes.
 */
class BrightnessHandler extends Handler {

	final Activity activity;

	BrightnessHandler(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.finish();
	}
}
