package com.nd.hilauncherdev.launcher.extensions.applist;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nd.hilauncherdev.launcher.extensions.applist.item.AppItemController;
import com.nd.hilauncherdev.launcher.extensions.applist.view.ScrollAlphalbetView;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppListTest {

	/** A row drawn twice shows the same 0.6 size icon, and the app keeps its full size icon. */
	@Test
	public void aRowDrawnTwiceKeepsTheIconSize() {
		AppInfo app = new AppInfo();
		app.iconBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		AppItemController row = new AppItemController(RuntimeEnvironment.getApplication());
		row.setItem(app);

		row.getIconDrawable();
		assertEquals(60, ((BitmapDrawable) row.getIconDrawable()).getBitmap().getWidth());
		assertEquals(100, app.iconBitmap.getWidth());
	}

	/** Without letters the index bar is hidden. */
	@Test
	public void noLettersHideTheIndexBar() {
		Context context = RuntimeEnvironment.getApplication();
		ScrollAlphalbetView bar = new ScrollAlphalbetView(context, null);

		bar.updateSections(null, new int[] {1}, new int[] {3}, true);
		assertEquals(View.GONE, bar.getVisibility());
	}
}
