package com.nd.hilauncherdev.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.dalneno.android.launcher91.R;
import com.dalneno.http.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckerTest {

	private LocalServer server;
	private final String defaultUrl = UpgradeRequest.serverUrl;

	@After
	public void tearDown() {
		server.stop();
		UpgradeRequest.serverUrl = defaultUrl;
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
}
