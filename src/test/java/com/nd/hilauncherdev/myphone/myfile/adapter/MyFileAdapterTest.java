package com.nd.hilauncherdev.myphone.myfile.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneno.android.launcher91.myphone.R;
import com.nd.hilauncherdev.myphone.myfile.FileItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFileAdapterTest {

	@Test
	public void rowsShowTheFileNameWithThePlaceholderUntilAThumbnailExists() {
		Context context = RuntimeEnvironment.getApplication();
		FileItem item = new FileItem();
		item.setName("notes.txt");
		item.setPath("/sdcard/notes.txt");
		List items = new ArrayList();
		items.add(item);
		MyFileAdapter adapter = new MyFileAdapter(context);
		adapter.setItems(items);

		View row = adapter.getView(0, null, null);

		assertEquals(1, adapter.getCount());
		assertEquals("notes.txt", ((TextView) row.findViewById(R.id.phone_applistview_textview)).getText().toString());
		assertNotNull(((ImageView) row.findViewById(R.id.phone_applistview_imageview)).getDrawable());
	}

	@Test
	public void aRowReusedBeforeItsThumbnailLoadsKeepsTheNewFilesThumbnail() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File photo = new File(context.getCacheDir(), "beach.png");
		FileOutputStream out = new FileOutputStream(photo);
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		SoftReference cleared = new SoftReference(null);
		FileItem beach = new FileItem();
		beach.setName("beach.png");
		beach.setPath(photo.getPath());
		beach.setThumbnail(cleared);
		Bitmap parkThumb = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		FileItem park = new FileItem();
		park.setName("park.png");
		park.setPath("/sdcard/park.png");
		park.setThumbnail(new SoftReference(parkThumb));
		List items = new ArrayList();
		items.add(beach);
		items.add(park);
		MyFileAdapter adapter = new MyFileAdapter(context);
		adapter.setItems(items);

		View row = adapter.getView(0, null, null);
		adapter.getView(1, row, null);
		for (long end = System.currentTimeMillis() + 5000; beach.getThumbnail() == cleared
				&& System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}

		assertNotNull(beach.getThumbnail().get());
		assertSame(parkThumb, ((BitmapDrawable) ((ImageView) row.findViewById(R.id.phone_applistview_imageview)).getDrawable()).getBitmap());
	}
}
