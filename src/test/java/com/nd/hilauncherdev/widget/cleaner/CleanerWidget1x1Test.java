package com.nd.hilauncherdev.widget.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.framework.PushNotifHelper;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CleanerWidget1x1Test {

	@Test
	public void tappingTheCleanerEndsBackgroundAppsAndShowsTheResult() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.RunningAppProcessInfo game = new ActivityManager.RunningAppProcessInfo("game", 42,
				new String[] {"com.example.game"});
		game.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf(am).setProcesses(Collections.singletonList(game));
		shadowOf(am).setMemoryInfo(memory(1000, 4000));
		CleanerWidget1x1 widget = (CleanerWidget1x1) LayoutInflater.from(activity)
				.inflate(R.layout.launcher_widget_cleaner_1x1, null);
		activity.setContentView(widget);
		ShadowLooper.idleMainLooper();

		widget.performClick();
		for (int i = 0; i < 50 && shadowOf(am).getBackgroundPackage() == null; i++) {
			Thread.sleep(100);
		}
		assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
		Thread.sleep(100); // the clean thread posts its result just after the kill
		shadowOf(am).setMemoryInfo(memory(3000, 4000));
		ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);

		assertTrue(widget.cleanTask.getResultShowing());
		boolean refreshed = false;
		for (Intent sent : shadowOf(activity.getApplication()).getBroadcastIntents()) {
			refreshed |= "com.nd.pandahome.cleaners.refresh".equals(sent.getAction());
		}
		assertTrue(refreshed);
		assertEquals(25, widget.usedPercent);
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void theCleanersPercentIsNoLargerThanALabelOnADenseScreen() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CleanerWidget1x1 widget = (CleanerWidget1x1) LayoutInflater.from(activity)
				.inflate(R.layout.launcher_widget_cleaner_1x1, null);
		activity.setContentView(widget);
		ShadowLooper.idleMainLooper();

		float label = activity.getResources().getDimensionPixelSize(R.dimen.label_text_size);
		assertTrue(widget.percentText.getTextSize() <= label);
	}

	private static ActivityManager.MemoryInfo memory(long availMb, long totalMb) {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		info.availMem = availMb << 20;
		info.totalMem = totalMb << 20;
		return info;
	}

	@Test
	public void theCleanerNotificationOpensTheCleanResult() {
		Context app = RuntimeEnvironment.getApplication();
		LauncherPreferences.getInstance().setCleanerCleanMemory(120);
		PushNotifHelper.showCleanerNotification(app);
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent open = shadowOf(shadowOf(notifications).getNotification(PushNotifHelper.TYPE_CLEANER).contentIntent).getSavedIntent();

		PushNotifCleanerResultActivity result = Robolectric.buildActivity(PushNotifCleanerResultActivity.class, open).setup().get();
		assertEquals("Cleaned 120.0MB of junk",
				((TextView) result.findViewById(R.id.pushnotif_result_view_tv_message)).getText().toString());
		assertTrue(((TextView) result.findViewById(R.id.pushnotif_result_view_tv_present)).getText().toString().matches(".*\\d+%.*"));
	}
}
