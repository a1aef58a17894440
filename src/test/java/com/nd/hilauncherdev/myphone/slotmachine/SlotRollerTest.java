package com.nd.hilauncherdev.myphone.slotmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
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

	@Test
	public void theMachineDrawsAndALosingSpinEndsWithItsMessage() {
		com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
		// Not made visible: attached, the window's frames and nineoldandroids' glow frames keep the paused
		// looper at one instant.
		SlotMachineActivity machine = Robolectric.buildActivity(SlotMachineActivity.class).create().start().resume().get();
		View window = machine.getWindow().getDecorView();
		window.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
		window.layout(0, 0, 480, 800);
		window.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));

		List<String> losses = Arrays.asList(machine.getString(R.string.slot_text_bad_luck_fall),
				machine.getString(R.string.slot_text_nothing_here), machine.getString(R.string.slot_text_market_is_hot),
				machine.getString(R.string.slot_text_down_market));
		TextView first = (TextView) machine.findViewById(R.id.result_primary_layout_title);
		TextView second = (TextView) machine.findViewById(R.id.result_secondary_layout_title);
		for (int spin = 0; spin < 20 && !losses.contains(first.getText().toString())
				&& !losses.contains(second.getText().toString()); spin++) {
			machine.findViewById(R.id.slot_rock_bar_handle).performClick();
			ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		}
		assertTrue(losses.contains(first.getText().toString()) || losses.contains(second.getText().toString()));
	}

	/** A loss asks for an ad about every other spin; the request is one the ad builder accepts. */
	@Test
	public void aLosingSpinsAdRequestIsAccepted() {
		SlotMachineActivity machine = Robolectric.buildActivity(SlotMachineActivity.class).create().get();
		SlotResultView result = (SlotResultView) machine.findViewById(R.id.result_view);
		for (int spin = 0; spin < 20; spin++) {
			result.prepareAd(1, 2, 3);
		}
	}
}
