package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.dalneno.android.launcher91.R;

import com.dalneno.http.LocalServer;
import com.nd.hilauncherdev.menu.personal.AllDownloadManagerActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DownloadManager2Test {

	private LocalServer server;

	@Before
	public void setUp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The state listener and the records are kept once a process; an earlier test's belong to its application.
		for (Field kept : new Field[] {DownloadServerService.class.getDeclaredField("stateReceiver"),
				DownloadDispatcher.class.getDeclaredField("records")}) {
			kept.setAccessible(true);
			kept.set(null, null);
		}
	}

	@After
	public void tearDown() {
		if (server != null) {
			server.server.stop(0);
		}
	}

	@Test
	public void anAddedTaskDownloadsItsFileAndReportsItFinished() throws Exception {
		server = new LocalServer(200, Collections.<String, String>emptyMap(), "picture-bytes".getBytes("UTF-8"));
		Application app = RuntimeEnvironment.getApplication();
		File dir = new File(app.getFilesDir(), "downloads");
		BaseDownloadInfo info = new BaseDownloadInfo("sea", 4, server.url("/sea.jpg"), "Sea", dir.getPath() + "/",
				"sea.jpg", null);

		assertTrue(new DownloadManager2(app).addDownloadTask(info));
		File saved = new File(dir, "sea.jpg");
		for (int i = 0; i < 50 && !finished(app); i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}

		assertTrue(finished(app));
		assertEquals("/sea.jpg", server.path);
		assertEquals("picture-bytes", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
		Intent progress = sent(app, 0);
		assertEquals("13B", progress.getStringExtra("download_size"));
		assertEquals("13B", progress.getStringExtra("total_size"));
	}

	@Test
	public void aFileTheServerRefusesIsShownFailedInTheListAndItsNotification() throws Exception {
		server = new LocalServer(404, Collections.<String, String>emptyMap(), new byte[0]);
		Application app = RuntimeEnvironment.getApplication();
		DownloadManager2 manager = new DownloadManager2(app);
		manager.addDownloadTask(new BaseDownloadInfo("gone", 0, server.url("/gone.apk"), "Gone", dir(app), "gone.apk", null));
		for (int i = 0; i < 50 && manager.getDownloadInfo("gone").getState() != BaseDownloadInfo.STATE_FAILED; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}

		TextView state = (TextView) openList(app).getChildAt(0).findViewById(R.id.app_item_state);
		assertEquals("Failed", state.getText().toString());
		Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications().get(0);
		assertEquals("Gone failed to download", shown.tickerText.toString());
	}

	@Test
	public void theDownloadListsTitlesReadOnItsBackground() throws Exception {
		server = new LocalServer(200, Collections.<String, String>emptyMap(), "apk-bytes".getBytes("UTF-8"));
		Application app = RuntimeEnvironment.getApplication();
		new DownloadManager2(app).addDownloadTask(new BaseDownloadInfo("app", 0, server.url("/app.apk"), "App", dir(app), "app.apk", null));
		for (int i = 0; i < 50 && !finished(app); i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}

		ListView list = openList(app);
		TextView title = (TextView) list.getChildAt(0).findViewById(R.id.app_item_name);
		int background = ((ColorDrawable) list.getRootView().getBackground()).getColor();
		float lighter = Math.max(Color.luminance(title.getCurrentTextColor()), Color.luminance(background));
		float darker = Math.min(Color.luminance(title.getCurrentTextColor()), Color.luminance(background));
		assertTrue((lighter + 0.05f) / (darker + 0.05f) >= 4.5f);
	}

	private static String dir(Application app) {
		return new File(app.getFilesDir(), "downloads").getPath() + "/";
	}

	/** Opens the download list as its notification does, with the download service bound in this process. */
	private static ListView openList(Application app) throws Exception {
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadServerService.class),
				Robolectric.buildService(DownloadServerService.class).create().get().onBind(null));
		Activity list = Robolectric.buildActivity(AllDownloadManagerActivity.class).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.listView);
		for (int i = 0; i < 50 && rows.getChildCount() == 0; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
		return rows;
	}

	private static boolean finished(Application app) {
		return sent(app, 3) != null;
	}

	private static Intent sent(Application app, int state) {
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			if (DownloadServerService.broadcastAction.equals(sent.getAction()) && sent.getIntExtra("state", -1) == state) {
				return sent;
			}
		}
		return null;
	}
}
