package com.dalneno.android.launcher91.themeshop.wp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.dalneno.android.launcher91.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WallpaperLocalPreviewActivityTest {

	@Test
	public void applyingALocalWallpaperSetsItAndReturnsToTheLauncher() throws Exception {
		File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sea.png");
		FileOutputStream out = new FileOutputStream(picture);
		Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		controller = apply(picture.getPath());
		WallpaperLocalPreviewActivity activity = controller.get();
		Intent home = null;
		for (long end = System.currentTimeMillis() + 5000; home == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			home = shadowOf(activity).getNextStartedActivity();
		}
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertEquals(activity.getPackageName(), home.getPackage());
		assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
		controller.pause().stop().destroy();
	}

	@Test
	public void aWallpaperFileThatCannotBeReadIsReportedAndTheLauncherIsNotOpened() throws Exception {
		controller = apply(new File(RuntimeEnvironment.getApplication().getFilesDir(), "gone.png").getPath());
		WallpaperLocalPreviewActivity activity = controller.get();
		for (long end = System.currentTimeMillis() + 5000; ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		assertEquals(activity.getString(R.string.ts_common_error), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		controller.pause().stop().destroy();
	}

	private ActivityController<WallpaperLocalPreviewActivity> controller;

	private static ActivityController<WallpaperLocalPreviewActivity> apply(String path) {
		ActivityController<WallpaperLocalPreviewActivity> controller = Robolectric.buildActivity(
				WallpaperLocalPreviewActivity.class, new Intent().putExtra("url", path)).setup();
		controller.get().findViewById(R.id.act_ts_wp_local_pre_btn_apply).performClick();
		return controller;
	}
}
