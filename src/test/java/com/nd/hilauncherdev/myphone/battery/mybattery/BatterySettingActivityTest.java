package com.nd.hilauncherdev.myphone.battery.mybattery;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BatterySettingActivityTest {

	/** The battery settings screens ask for a custom title, which a theme with an action bar refuses. */
	@Test
	public void batterySettingsScreensOpen() {
		Class<?>[] screens = {BatterySettingActivity.class, BatterySettingLockActivity.class,
				BatterySettingLowHitActivity.class};
		for (Class<?> screen : screens) {
			@SuppressWarnings("unchecked")
			Activity activity = Robolectric.buildActivity((Class<Activity>) screen).setup().get();
			assertFalse(activity.isFinishing());
		}
	}
}
