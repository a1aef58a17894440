package com.nd.hilauncherdev.myphone.battery.mybattery;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.nd.hilauncherdev.myphone.battery.data.Pattern;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeSwitchReceiverTest {

	@Test
	public void theNightTimerSwitchesToItsStartModeAndIgnoresASecondFiringWithinTwentySeconds() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		PatternManager patterns = PatternManager.getInstance(app);
		assertEquals(3, usedMode(patterns));

		// Timer 1 runs every day from the alarm mode (2) back to mine (3).
		new TimeSwitchReceiver().onReceive(app, new Intent().putExtra("time_id", 1).putExtra("time_flag", true));
		waitForMode(patterns, 2);
		assertEquals(2, usedMode(patterns));

		new TimeSwitchReceiver().onReceive(app, new Intent().putExtra("time_id", 1).putExtra("time_flag", false));
		Thread.sleep(500);
		assertEquals(2, usedMode(patterns));
	}

	private static int usedMode(PatternManager patterns) {
		for (Object pattern : patterns.getPatterns()) {
			if (((Pattern) pattern).isCurrentUsing) {
				return ((Pattern) pattern).id;
			}
		}
		return -1;
	}

	private static void waitForMode(PatternManager patterns, int id) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 5000; usedMode(patterns) != id
				&& System.currentTimeMillis() < end; ) {
			Thread.sleep(20);
		}
	}
}
