package com.nd.hilauncherdev.launcher.menu.homemenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherStartTest;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.settings.HomeSettingsActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LauncherHomeMenuTest {

	@After
	public void dropTheLauncher() {
		LauncherConstants.setBaseLauncher(null);
	}

	/** The home menu's Launcher settings item closes the menu (the pendulum fades back) and opens the settings. */
	@Test
	public void launcherSettingsItemOpensTheHomeSettings() throws Exception {
		LauncherStartTest.dropEarlierNewsSdk();
		Launcher launcher = LauncherStartTest.startLauncher();
		launcher.showHomeMenu();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

		launcher.findViewById(R.id.home_settings).performClick();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

		assertEquals(HomeSettingsActivity.class.getName(),
				shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
	}
}
