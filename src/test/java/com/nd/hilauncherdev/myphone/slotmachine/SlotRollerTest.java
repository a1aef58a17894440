package com.nd.hilauncherdev.myphone.slotmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SlotRollerTest {

	@Test
	public void spinLandsOnTheTargetAndReportsOnce() {
		// nineoldandroids keeps running animations per thread across tests; one left by an earlier
		// test, its frame message dropped with that test's looper, would keep this one from starting.
		com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
		SlotRoller roller = new SlotRoller(RuntimeEnvironment.getApplication());
		roller.layout(0, 0, 100, 100);
		final int[] results = new int[1];
		roller.setResultCallback(new ResultCallback() {
			@Override
			public void onResult() {
				results[0]++;
			}
		});

		roller.spinTo(3);
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);

		assertEquals(3, roller.getCurrentItemId());
		assertEquals(1, results[0]);
		assertFalse(roller.isRunning());
	}
}
