package com.dalneno.base.android.mob.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.http.LocalServer;
import com.nd.hilauncherdev.launcher.LauncherStartTest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SimpleRawResourceDownloaderTest {

	/**
	 * An article file whose earlier download stopped halfway, resumed from a server that ignores the range and
	 * sends the whole file: the file on disk is the whole file, once.
	 */
	@Test
	public void aResumeAnsweredWithTheWholeFileKeepsTheFileWhole() throws Exception {
		byte[] whole = "<html><body>article</body></html>".getBytes(StandardCharsets.UTF_8);
		LocalServer server = new LocalServer(200, Collections.<String, String>emptyMap(), whole);
		try {
			File file = File.createTempFile("article", ".html");
			file.deleteOnExit();
			Files.write(file.toPath(), Arrays.copyOf(whole, 12));
			LauncherStartTest.dropEarlierNewsSdk();
			Application app = RuntimeEnvironment.getApplication();
			// on Wi-Fi, as a device names it
			NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
					true, NetworkInfo.State.CONNECTED);
			ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
			shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);

			new SimpleRawResourceDownloader(AMApplication.getInstance()).downloadResource(server.url("/a/1.html"), file.getPath());

			assertEquals("bytes=12-", server.header("RANGE"));
			assertArrayEquals(whole, Files.readAllBytes(file.toPath()));
		} finally {
			server.stop();
		}
	}
}
