package com.nd.android.launcherbussinesssdk.recommend.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AdClickManagerTest {

	@Test
	public void storeLinksOpenAtOnceOthersFallBackToTheStorePageWhenTheirPageFinishes() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		AdClickManager.getInstance().handleClick(app, "com.a.b", "market://details?id=com.a.b");
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("market://details?id=com.a.b", opened.getDataString());

		AdClickManager.getInstance().handleClick(app, "com.c.d", "https://ads.example/click");
		assertNull(shadowOf(app).getNextStartedActivity());
		Field ref = AdClickManager.class.getDeclaredField("webViewRef");
		ref.setAccessible(true);
		WebView webView = (WebView) ((SoftReference) ref.get(null)).get();
		ShadowWebView shadow = shadowOf(webView);
		assertEquals("https://ads.example/click", shadow.getLastLoadedUrl());

		shadow.getWebViewClient().onPageFinished(webView, "https://ads.example/click");
		assertEquals("https://play.google.com/store/apps/details?id=com.c.d",
				shadowOf(app).getNextStartedActivity().getDataString());
		assertEquals(false, AdClickManager.loading);
	}
}
