package com.dalneno.android.news.analytics;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalneno.http.LocalServer;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NdStartupActionTest {

	private LocalServer server;

	@After
	public void tearDown() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		if (server != null) {
			server.stop();
		}
	}

	/** The start's analytics report is sent (its 3DES key is not had, so it goes as it is) instead of crashing the start. */
	@Test
	public void theStartupReportReachesItsServer() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		LockNdAnalytics.initialize(app, 0, "key", "chl", "cuid", "1.0");
		// on Wi-Fi, as a device names it
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
				true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
		server = new LocalServer(200, Collections.<String, String>emptyMap(), new byte[0]);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.server.getAddress().getPort()));

		NetChannel.send(new NdStartupAction(app));

		assertEquals("/Api2.ashx", server.path);
	}
}
