package com.nd.hilauncherdev.myphone.myfile.adapter;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.dalneno.android.launcher91.myphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.SoftReference;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CategoryPhotoAdapterTest {

	@Test
	public void aRowReusedBeforeItsThumbnailReloadsKeepsTheNewFoldersThumbnail() throws Exception {
		CategoryItem camera = new CategoryItem();
		camera.path = "/sdcard/DCIM/Camera/beach.jpg";
		camera.thumbnail = new SoftReference(null);
		CategoryItem park = new CategoryItem();
		Bitmap parkThumb = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		park.thumbnail = new SoftReference(parkThumb);
		CategoryPhotoAdapter adapter = new CategoryPhotoAdapter(RuntimeEnvironment.getApplication());
		adapter.setItems(Arrays.asList(camera, park));

		View row = adapter.getView(0, null, null);
		adapter.getView(1, row, null);
		SoftReference cleared = camera.thumbnail;
		for (long end = System.currentTimeMillis() + 5000; camera.thumbnail == cleared
				&& System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}

		assertNotSame(cleared, camera.thumbnail);
		assertSame(parkThumb, ((BitmapDrawable) ((ImageView) row.findViewById(R.id.phone_category_imageview)).getDrawable()).getBitmap());
	}
}
