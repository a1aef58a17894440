package com.nd.hilauncherdev.kitset.commonview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.dalneno.android.launcher91.commonlibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

	@Test
	public void theLoadingDialogShowsItsMessageUntilDismissed() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		LoadingDialog dialog = LoadingDialog.show(activity, "Please wait", false);
		dialog.show();

		assertEquals("Please wait", ((TextView) dialog.findViewById(R.id.messageView)).getText().toString());
		assertTrue(dialog.isShowing());
		dialog.dismiss();
		assertTrue(!dialog.isShowing());
	}
}
