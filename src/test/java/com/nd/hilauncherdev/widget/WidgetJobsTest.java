package com.nd.hilauncherdev.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.widget.baidu.zxing.CaptureResultActivity;

import com.nd.hilauncherdev.widget.feedback.FeedbackUtil;
import com.nd.hilauncherdev.widget.shop.util.PrefixFileFilter;
import com.nd.hilauncherdev.widget.systemtoggler.data.ToggleItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetJobsTest {

	@Test
	public void aToggleMovedToAnotherGroupIsStillFoundInItsOldList() {
		// the switch lists find and drop a dragged toggle by its id alone
		List list = new ArrayList();
		list.add(new ToggleItem(2));
		list.add(new ToggleItem(5));
		ToggleItem dragged = new ToggleItem(5);
		dragged.group = 1;
		dragged.position = 100;
		assertEquals(1, list.indexOf(dragged));
		assertTrue(list.remove(dragged));
		assertEquals(1, list.size());
		assertFalse(list.contains(new ToggleItem(5)));
	}

	@Test
	public void widgetFilesAreMatchedByNamePrefixNotByPath() {
		PrefixFileFilter filter = new PrefixFileFilter("widget_");
		assertTrue(filter.accept(new File("/sdcard/other/widget_clock.jar")));
		assertFalse(filter.accept(new File("/sdcard/widget_dir/clock.jar")));
		assertFalse(filter.accept(new File("/sdcard/Widget_clock.jar")));
	}

	@Test
	public void theQrScannerOpensItsResultScreenWithTheScannedText() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ComponentName result = new ComponentName(context, CaptureResultActivity.class);
		assertTrue(context.getPackageManager().getActivityInfo(result, 0).exported);

		Activity screen = Robolectric.buildActivity(CaptureResultActivity.class,
				new Intent().setComponent(result).putExtra(CaptureResultActivity.SCAN_RESULT_EXTRA, "Meet at noon")).setup().get();
		assertEquals("Meet at noon", ((TextView) screen.findViewById(R.id.tv_info_content)).getText().toString());
	}

	@Test
	public void feedbackNeedsAConnectedNetwork() {
		Context context = RuntimeEnvironment.getApplication();
		assertTrue(FeedbackUtil.isNetworkAvailable(context));
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		Shadows.shadowOf(manager).setActiveNetworkInfo(null);
		assertFalse(FeedbackUtil.isNetworkAvailable(context));
	}
}
