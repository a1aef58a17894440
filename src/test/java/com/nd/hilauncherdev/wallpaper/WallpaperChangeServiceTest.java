package com.nd.hilauncherdev.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperChangeServiceTest {

	@Test
	public void applyCommandSetsThePictureAsWallpaperAndTellsItIsDone() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File picture = new File(app.getFilesDir(), "blue.png");
		Bitmap blue = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		blue.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(picture)) {
			blue.compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		Intent intent = new Intent(app, WallpaperChangeService.class)
				.putExtra(WallpaperChangeService.EXTRA_COMMAND, WallpaperChangeService.COMMAND_APPLY)
				.putExtra(WallpaperChangeService.EXTRA_PATH, picture.getPath());
		Robolectric.buildService(WallpaperChangeService.class, intent).create().startCommand(0, 1);
		for (int i = 0; i < 50 && !finished(app); i++) {
			Thread.sleep(100);
		}

		assertTrue(finished(app));
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertNotNull(wallpaper);
		assertEquals(Color.BLUE, wallpaper.getPixel(4, 4));
	}

	private static boolean finished(Application app) {
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			if (WallpaperChangeService.ACTION_FINISH_CHANGE.equals(sent.getAction())) {
				return true;
			}
		}
		return false;
	}
}
