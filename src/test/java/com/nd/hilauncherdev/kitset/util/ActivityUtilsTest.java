package com.nd.hilauncherdev.kitset.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityUtilsTest {

	@Test
	public void aDownloadedApkWhoseNameHasASpaceOpensTheInstaller() {
		Application app = RuntimeEnvironment.getApplication();

		ActivityUtils.openFile(app, "/sdcard/download/Chess Pro.apk");

		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("application/vnd.android.package-archive", started.getType());
	}
}
