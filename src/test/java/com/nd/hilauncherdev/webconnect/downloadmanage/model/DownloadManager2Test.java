package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dalneno.http.LocalServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DownloadManager2Test {

	private LocalServer server;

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
	}

	private static boolean finished(Application app) {
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			if (DownloadServerService.broadcastAction.equals(sent.getAction()) && sent.getIntExtra("state", -1) == 3) {
				return true;
			}
		}
		return false;
	}
}
