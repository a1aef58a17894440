package com.nd.hilauncherdev.drawer.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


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
public class TabClickListenerTest {

	/** The launcher stays registered as a process-wide singleton: later tests must not see this one. */
	@After
	public void dropTheLauncher() {
		LauncherConstants.setBaseLauncher(null);
	}

	/** Lets the snap to the tab's pages run its frames, as drawing would. */
	private static void settle(DrawerMainView drawer) {
		for (int i = 0; i < 50; i++) {
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
			drawer.slidingView.computeScroll();
		}
	}

	/** The launcher opens its drawer, and the widgets and my-phone tabs each take over from the apps tab; it closes again. */
	@Test
	public void theOpenedDrawerSwitchesBetweenItsTabs() throws Exception {
		LauncherStartTest.dropEarlierNewsSdk();
		Launcher launcher = LauncherStartTest.startLauncher();

		launcher.openDrawer(false);
		ShadowLooper.idleMainLooper();
		assertTrue(launcher.isDrawerOpen());
		DrawerMainView drawer = (DrawerMainView) launcher.getDrawer();
		assertTrue(drawer.appTab.isChecked());

		drawer.widgetTab.performClick();
		settle(drawer);
		assertTrue(drawer.widgetTab.isChecked());
		assertFalse(drawer.appTab.isChecked());
		assertEquals("widget", drawer.slidingView.getCurrentGroup().getName());

		drawer.myPhoneTab.performClick();
		settle(drawer);
		assertTrue(drawer.myPhoneTab.isChecked());
		assertFalse(drawer.widgetTab.isChecked());
		assertEquals("myPhone", drawer.slidingView.getCurrentGroup().getName());

		launcher.closeDrawer(false);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertFalse(launcher.isDrawerOpen());
	}
}
