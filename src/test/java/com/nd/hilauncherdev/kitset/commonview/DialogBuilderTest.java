package com.nd.hilauncherdev.kitset.commonview;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.dalneno.android.launcher91.commonlibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogBuilderTest {

	@Test
	public void aSecondCreateShowsTheCustomViewInTheNewDialog() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TextView custom = new TextView(activity);
		DialogBuilder builder = new DialogBuilder(activity).setTitle("Notice").setCustomView(custom);

		builder.create();
		Dialog second = builder.create();

		assertSame(second.findViewById(R.id.common_dialog_custom_view_layout), custom.getParent());
	}
}
