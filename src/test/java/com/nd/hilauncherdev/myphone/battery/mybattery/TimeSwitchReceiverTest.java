package com.nd.hilauncherdev.myphone.battery.mybattery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
		waitForModeChange(app);
		assertEquals(2, usedMode(patterns));

		new TimeSwitchReceiver().onReceive(app, new Intent().putExtra("time_id", 1).putExtra("time_flag", false));
		Thread.sleep(500);
		assertEquals(2, usedMode(patterns));
		assertEquals(1, modeChanges(app));
	}

	private static int usedMode(PatternManager patterns) {
		for (Object pattern : patterns.getPatterns()) {
			if (((Pattern) pattern).isCurrentUsing) {
				return ((Pattern) pattern).id;
			}
		}
		return -1;
	}

	private static void waitForModeChange(Application app) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 5000; modeChanges(app) == 0 && System.currentTimeMillis() < end; ) {
			Thread.sleep(20);
		}
	}

	private static int modeChanges(Application app) {
		int count = 0;
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			if ("com.nd.hilauncherdev.myphone.battery.patternChangeBroadcast".equals(sent.getAction())) {
				count++;
			}
		}
		return count;
	}
}
