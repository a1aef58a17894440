package com.nd.hilauncherdev.datamodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadServerService;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkChangeReceiverTest {

	@Test
	public void theSystemsConnectivityBroadcastAfterAnOutageStartsTheDownloadService() throws Exception {
		// The last-seen state is static: start from "was offline", as after a fresh process.
		Field wasConnected = NetworkChangeReceiver.class.getDeclaredField("wasConnected");
		wasConnected.setAccessible(true);
		wasConnected.set(null, false);
		Application app = RuntimeEnvironment.getApplication();

		// Delivered by action alone, as the system does, to the receiver the manifest declares.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();

		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(DownloadServerService.class.getName(), started.getComponent().getClassName());
	}
}
