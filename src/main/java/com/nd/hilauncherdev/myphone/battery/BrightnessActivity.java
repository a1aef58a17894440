/*
 * Applies a screen brightness passed as the "brightness" intent extra, read as a percentage. It
 * writes the system brightness mode and level, then sets the window brightness so the change shows
 * at once. It then queues a delayed message to its handler.
 */
package com.nd.hilauncherdev.myphone.battery;

import android.app.Activity;
import android.content.ContentResolver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * 设置屏幕亮度设置
 *
 */
public class BrightnessActivity extends Activity {

	private static final int MSG_APPLY_DONE = 1;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra defaults to 0, which takes the automatic branch below.
		int brightness = getIntent().getIntExtra("brightness", 0);
		ContentResolver resolver = getContentResolver();
		handler = new BrightnessHandler(this);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Zero or a negative value switches to automatic mode and leaves the system brightness
		// level as it was.
		if (brightness <= 0) {
			Settings.System.putInt(resolver, android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE, android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
			// The window still needs a value in automatic mode; 25 / 100f gives 0.25.
			lp.screenBrightness = (25 / 100f);
			getWindow().setAttributes(lp);
		} else {
			Settings.System.putInt(resolver, android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE, android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
			// Converts percent to the 0–255 system range with integer division; for example 40
			// gives 40 * 255 / 100 = 102.
			Settings.System.putInt(resolver, android.provider.Settings.System.SCREEN_BRIGHTNESS, (int) (brightness * 255 / 100));
			// Window brightness is a 0–1 fraction, so 40 becomes 0.4.
			lp.screenBrightness = (brightness / 100f);
			getWindow().setAttributes(lp);
		}
		// Posted 1000 ms later to the BrightnessHandler built in this method.
		Message msg = handler.obtainMessage(MSG_APPLY_DONE);
		handler.sendMessageDelayed(msg, 1000L);
	}
}
