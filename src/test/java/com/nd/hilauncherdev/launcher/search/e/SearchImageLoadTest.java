package com.nd.hilauncherdev.launcher.search.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SearchImageLoadTest {

	@Test
	public void imageIsLoadedOnAThreadReportedOnTheLooperThenServedFromTheCache() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "icon.png");
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		final Drawable[] loaded = new Drawable[1];
		final String[] keys = new String[1];
		ImageLoadListener listener = new ImageLoadListener() {
			@Override
			public void imageLoaded(Drawable drawable, String key) {
				loaded[0] = drawable;
				keys[0] = key;
			}
		};

		SearchConfig loader = SearchConfig.getInstance();
		assertNull(loader.loadDrawable(file.getPath(), listener));
		long end = System.currentTimeMillis() + 5000;
		while (loaded[0] == null && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}

		assertNotNull(loaded[0]);
		assertEquals(file.getPath(), keys[0]);
		assertSame(loaded[0], loader.loadDrawable(file.getPath(), listener));
		loader.release();
	}

	@Test
	public void eachSearchCallGetsANewerSerial() {
		String key = "search-serial-test";
		assertEquals(0, CallCounter.getCount(key));
		assertEquals(0, CallCounter.incrementCount(key));
		assertEquals(1, CallCounter.incrementCount(key));
		assertEquals(1, CallCounter.getCount(key));
	}
}
