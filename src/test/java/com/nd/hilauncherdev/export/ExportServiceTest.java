package com.nd.hilauncherdev.export;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalneno.http.LocalServer;
import com.nd.hilauncherdev.launcher.LauncherStartTest;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.support.LauncherStartNotifier;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The common config server is a local one, reached as the HTTP proxy of the server's own host name. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ExportServiceTest {

	private LocalServer server;

	@After
	public void tearDown() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop();
		LauncherConstants.setBaseLauncher(null);
	}

	/** The config allows export for this package; the token check stays, and with no key no token passes. */
	@Test
	public void theLaunchersStartFetchesTheCommonConfigThatAllowsExport() throws Exception {
		server = new LocalServer(200, Collections.<String, String>emptyMap(), ("{\"currentversion\":2,\"defaultvalue\":"
				+ "{\"com.dalneno.android.launcher91\":{\"launcher_allow_export\":[{\"package_name\":\"com.example.other\","
				+ "\"is_allow_export\":\"false\"},{\"package_name\":\"com.dalneno.android.launcher91\",\"is_allow_export\":\"true\"}]}}}")
						.getBytes("UTF-8"));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.server.getAddress().getPort()));
		LauncherStartTest.dropEarlierNewsSdk();
		// the first start of a fresh process, which has no start listeners or stored start times yet
		LauncherStartTest.dropEarlierPreferences();
		ReflectionHelpers.setField(LauncherStartNotifier.getInstance(), "listeners", new ArrayList());
		LauncherStartTest.startLauncher();
		ExportService export = Robolectric.buildService(ExportService.class).create().get();
		for (int i = 0; i < 100 && !export.isExportAllowed(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}

		assertTrue(export.isExportAllowed());
		assertFalse(export.verifyToken("Y29tLm5kLmhpbGF1bmNoZXJkZXYuZXhwb3J0"));
	}
}
