package com.nd.hilauncherdev.widget.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import com.dalneno.android.launcher91.R;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CleanerWidget2x1Test {

	@Test
	public void tappingTheWideCleanerEndsBackgroundAppsAndShowsTheResult() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.RunningAppProcessInfo game = new ActivityManager.RunningAppProcessInfo("game", 42,
				new String[] {"com.example.game"});
		game.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf(am).setProcesses(Collections.singletonList(game));
		shadowOf(am).setMemoryInfo(memory(1000, 4000));
		CleanerWidget2x1 widget = (CleanerWidget2x1) LayoutInflater.from(activity)
				.inflate(R.layout.launcher_widget_cleaner, null);
		activity.setContentView(widget);
		ShadowLooper.idleMainLooper();

		widget.findViewById(R.id.cleaner_clean_container).performClick();
		for (int i = 0; i < 50 && shadowOf(am).getBackgroundPackage() == null; i++) {
			Thread.sleep(100);
		}
		assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
		shadowOf(am).setMemoryInfo(memory(3000, 4000));
		ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);

		assertTrue(widget.scheduler.getResultShowing());
		boolean refreshed = false;
		for (Intent sent : shadowOf(activity.getApplication()).getBroadcastIntents()) {
			refreshed |= "com.nd.pandahome.cleaners.refresh".equals(sent.getAction());
		}
		assertTrue(refreshed);
		assertEquals(25, widget.percent);
	}

	private static ActivityManager.MemoryInfo memory(long availMb, long totalMb) {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		info.availMem = availMb << 20;
		info.totalMem = totalMb << 20;
		return info;
	}
}
