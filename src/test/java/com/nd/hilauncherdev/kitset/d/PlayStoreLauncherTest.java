package com.nd.hilauncherdev.kitset.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayStoreLauncherTest {

	@Test
	public void detailsOpenInANewTaskFromTheApplicationContext() {
		Application app = RuntimeEnvironment.getApplication();
		PlayStoreLauncher.openPlayStoreDetails(app, "com.example.app");

		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.example.app", started.getDataString());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	/** The first link fails to load (the WebView then also reports its page finished); the second still opens its details. */
	@Test
	public void aLinkQueuedBehindOneThatFailsStillOpensItsStoreDetails() {
		Application app = RuntimeEnvironment.getApplication();
		PlayStoreLauncher launcher = PlayStoreLauncher.getInstance();
		PlayStoreWebViewClient client = new PlayStoreWebViewClient(launcher);
		WebView view = new WebView(app);
		launcher.open(app, "com.example.one", "http://ads.example.com/one");
		launcher.open(app, "com.example.two", "http://ads.example.com/two");

		client.onReceivedError(view, -2, "host lookup failed", "http://ads.example.com/one");
		client.onPageFinished(view, "http://ads.example.com/one");
		client.onPageFinished(view, "http://ads.example.com/two");

		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals("https://play.google.com/store/apps/details?id=com.example.two", started.getDataString());
	}
}
