package com.nd.hilauncherdev.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.os.Handler;
import android.os.Looper;

import com.dalneno.android.launcher91.R;
import com.dalneno.http.LocalServer;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherStartTest;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UpgradeCheckerTest {

	private LocalServer server;
	private final String defaultUrl = UpgradeRequest.serverUrl;

	@After
	public void tearDown() {
		server.stop();
		UpgradeRequest.serverUrl = defaultUrl;
		LauncherConstants.setBaseLauncher(null);
	}

	@Test
	public void theLaunchersDelayedCheckAsksTheServerAndTheHomeMenuOffersTheNewVersion() throws Exception {
		server = new LocalServer(200, Collections.<String, String>emptyMap(),
				"{\"code\":1,\"vc\":99999,\"vername\":\"9.0\",\"downtype\":1}".getBytes("UTF-8"));
		UpgradeRequest.serverUrl = server.url("/distributeaction/");
		LauncherStartTest.dropEarlierNewsSdk();
		// An earlier test's check time stays in the cached preferences and would put this check off.
		Field cached = UpgradePrefs.class.getDeclaredField("instance");
		cached.setAccessible(true);
		cached.set(null, null);
		Launcher launcher = LauncherStartTest.startLauncher();

		ShadowLooper.idleMainLooper(25, TimeUnit.SECONDS);
		Intent check = shadowOf(launcher).getNextStartedService();
		Robolectric.buildService(SoftUpdateService.class, check).create().startCommand(0, 1);
		for (long end = System.currentTimeMillis() + 5000; UpgradePrefs.getInstance().loadVersionInfo(launcher) == null
				&& System.currentTimeMillis() < end; Thread.sleep(20)) {
		}

		assertEquals("/distributeaction/3008", server.path);
		launcher.showHomeMenu();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(View.VISIBLE, launcher.findViewById(R.id.upgradeView).getVisibility());
	}

	@Test
	public void aServerAnsweringNoUpdateIsAskedForTheLauncherAndNothingIsOfferedButTheCheckTimeIsKept() throws Exception {
		server = new LocalServer(200, Collections.<String, String>emptyMap(), "{\"code\":0}".getBytes("UTF-8"));
		UpgradeRequest.serverUrl = server.url("/distributeaction/");
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		UpgradeChecker.checkUpdate(activity, new Handler(Looper.getMainLooper()), true);
		for (long end = System.currentTimeMillis() + 5000; ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}

		assertEquals("/distributeaction/3008", server.path);
		assertTrue(server.body, server.body.contains("\"configname\":\"Updatelauncher91\""));
		assertEquals(activity.getString(R.string.application_update_fail), ShadowToast.getTextOfLatestToast());
		// No newer version: nothing is kept to offer, and the time of the check is.
		assertEquals(null, UpgradePrefs.getInstance().loadVersionInfo(activity));
		assertTrue(UpgradePrefs.getInstance().getLastDetectTime() > 0);
	}

	/** A version name that the server sends with an escaped letter is announced with that letter. */
	@Test
	public void aNewVersionIsAnnouncedUnderTheNameTheServerSendsEscaped() throws Exception {
		server = new LocalServer(200, Collections.<String, String>emptyMap(),
				"{\"code\":1,\"vc\":99999,\"vername\":\"9.0 \\u03b2\",\"downtype\":1}".getBytes("UTF-8"));
		UpgradeRequest.serverUrl = server.url("/distributeaction/");
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

		UpgradeChecker.checkUpdate(activity, new Handler(Looper.getMainLooper()), true);
		for (long end = System.currentTimeMillis() + 5000; shadowOf(notifications).size() == 0
				&& System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The update screen follows and closes the check's progress dialog.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

		Notification announced = shadowOf(notifications).getAllNotifications().get(0);
		String text = announced.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
		assertTrue(text, text.contains("9.0 \u03b2"));
	}
}
