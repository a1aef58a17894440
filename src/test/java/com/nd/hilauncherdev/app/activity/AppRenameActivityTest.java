package com.nd.hilauncherdev.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dalneno.android.launcher91.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AppRenameActivityTest {

	/** Renaming an app returns the new name with the app's id; cancelling returns nothing. */
	@Test
	public void okReturnsTheNewNameWithTheAppIdAndCancelReturnsNothing() {
		Intent intent = new Intent().putExtra("name", "Camera").putExtra("id", 3L);
		AppRenameActivity activity = Robolectric.buildActivity(AppRenameActivity.class, intent).setup().get();
		EditText input = (EditText) activity.findViewById(R.id.edit_folder_name);
		assertEquals("Camera", input.getText().toString());

		input.setText("Photos");
		activity.findViewById(R.id.btn_confirm).performClick();
		ShadowActivity shadow = shadowOf(activity);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertEquals("Photos", shadow.getResultIntent().getStringExtra("name"));
		assertEquals(3L, shadow.getResultIntent().getLongExtra("id", -1));

		AppRenameActivity other = Robolectric.buildActivity(AppRenameActivity.class, intent).setup().get();
		other.findViewById(R.id.btn_cancle).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
		assertEquals(true, other.isFinishing());
	}
}
