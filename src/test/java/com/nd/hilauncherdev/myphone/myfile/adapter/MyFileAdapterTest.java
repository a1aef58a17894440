package com.nd.hilauncherdev.myphone.myfile.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneno.android.launcher91.myphone.R;
import com.nd.hilauncherdev.myphone.myfile.FileItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
