package com.nd.hilauncherdev.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.nd.hilauncherdev.framework.PushNotifHelper;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.widget.cleaner.PushNotifCleanerResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskSchedulerTest {

	@Test
	public void aDueCleanerReminderIsNotifiedWhileTheLauncherIsHiddenAndNotAgainSoonAfter() {
		Application app = RuntimeEnvironment.getApplication();
		LauncherPreferences prefs = LauncherPreferences.getInstance();
		prefs.setLauncherVisible(false);
		prefs.setLastNotifShowTime(0);
		prefs.setCleanerWidgetBubbleShowTime(0);
		// today's news and theme notices are already out, so whatever the hour only the cleaner's is due
		prefs.setNewsNotifShowTime(System.currentTimeMillis());
		prefs.setThemeNotifShowTime(System.currentTimeMillis());
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

		TaskScheduler.getInstance().runAll(app);
		Notification reminder = shadowOf(manager).getNotification(PushNotifHelper.TYPE_CLEANER);
		assertNotNull(reminder);
		assertEquals(PushNotifCleanerResultActivity.class.getName(),
				shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());

		manager.cancelAll();
		TaskScheduler.getInstance().runAll(app);
		assertNull(shadowOf(manager).getNotification(PushNotifHelper.TYPE_CLEANER));
	}
}
