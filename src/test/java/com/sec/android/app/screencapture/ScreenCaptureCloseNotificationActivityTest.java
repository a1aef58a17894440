package com.sec.android.app.screencapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreenCaptureCloseNotificationActivityTest {

	@Test
	public void tappingTheNotificationOpensTheScreenshot() {
		Intent intent = new Intent().putExtra("imgPath", "/sdcard/DCIM/shot.png");
		ActivityController<ScreenCaptureCloseNotificationActivity> controller =
				Robolectric.buildActivity(ScreenCaptureCloseNotificationActivity.class, intent).create();

		Intent viewer = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals("file:///sdcard/DCIM/shot.png", viewer.getDataString());
		assertEquals("image/*", viewer.getType());
		assertTrue(controller.get().isFinishing());
	}
}
