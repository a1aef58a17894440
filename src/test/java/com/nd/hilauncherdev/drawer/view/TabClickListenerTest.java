package com.nd.hilauncherdev.drawer.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityThread;
import android.content.ContextWrapper;
import android.content.Intent;

import com.dalneno.news.sdk.NewsSDK;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

	/** The launcher opens its drawer, and the widgets and my-phone tabs each take over from the apps tab. */
	@Test
	public void theOpenedDrawerSwitchesBetweenItsTabs() throws Exception {
		// The news SDK is a process-wide singleton whose modules an earlier test's application released.
		Field sdkApp = NewsSDK.class.getDeclaredField("mSdkApp");
		sdkApp.setAccessible(true);
		sdkApp.set(null, null);
		shadowOf(new ContextWrapper(((ActivityThread) RuntimeEnvironment.getActivityThread()).getSystemContext()))
				.grantPermissions(Manifest.permission.WRITE_SETTINGS, Manifest.permission.READ_PHONE_STATE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
		Launcher launcher = Robolectric.buildActivity(Launcher.class, home).setup().get();
		for (int i = 0; i < 100 && !launcher.isWorkspaceLoaded(); i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}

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
	}
}
