package com.nd.hilauncherdev.ad;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherStartTest;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class InterstitialAdManagerTest {

	@After
	public void dropTheLauncher() {
		LauncherConstants.setBaseLauncher(null);
	}

	/** Applying a theme asks the launcher for its loading window, which it builds (power-save result with its ad view). */
	@Test
	public void aThemeApplyBringsUpTheLoadingWindow() throws Exception {
		LauncherStartTest.dropEarlierNewsSdk();
		Launcher launcher = LauncherStartTest.startLauncher();

		launcher.sendBroadcast(new Intent(AdShowConfig.ACTION_START_LOADING_AD).setPackage(launcher.getPackageName())
				.putExtra("requestADType", AdShowConfig.THEME_APPLY));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

		assertNotNull(InterstitialAdManager.getInstance().loadingWidget);
	}
}
