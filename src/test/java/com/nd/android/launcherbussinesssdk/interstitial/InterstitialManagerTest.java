package com.nd.android.launcherbussinesssdk.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.nd.android.launcherbussinesssdk.interstitial.config.AdConfig;
import com.nd.android.launcherbussinesssdk.interstitial.config.AdConfigBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialManagerTest {

	@Test
	public void everyPlatformReportsNoFillToTheListenerAndIsNotReady() {
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		final List<Integer> failures = new ArrayList<>();
		InterstitialListener listener = new InterstitialListener() {
			public void onLoaded() {
			}

			public void onFailed(int code) {
				failures.add(code);
			}

			public void onShown() {
			}

			public void onClicked() {
			}

			public void onDismissed() {
			}
		};
		AdConfig config = new AdConfigBuilder(activity).setAdmobUnitId("a").setMopubUnitId("m")
				.setFacebookPlacementId("f").setListener(listener).build();
		InterstitialManager manager = InterstitialManager.getInstance();
		for (int type : new int[] {AdConfig.TYPE_ADMOB, AdConfig.TYPE_MOPUB, AdConfig.TYPE_FACEBOOK}) {
			manager.init(type, activity, config);
			manager.load();
			ShadowLooper.idleMainLooper();
			assertFalse(manager.isReady());
			manager.show();
		}
		assertEquals(3, failures.size());
	}
}
