package com.nd.hilauncherdev.folder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.folder.anim.FolderPasswordManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FolderEncriptEntranceActivityTest {

	/** An encrypted folder opens only with its password; a wrong one clears the field and warns. */
	@Test
	public void onlyTheSavedPasswordOpensTheFolder() {
		FolderPasswordManager.getInstance().savePassword(9L, 1, "1234");
		Intent intent = new Intent().putExtra("id", 9L).putExtra("type", 1).putExtra("name", "Private");
		FolderEncriptEntranceActivity activity = Robolectric.buildActivity(FolderEncriptEntranceActivity.class, intent)
				.setup().get();
		EditText input = (EditText) activity.findViewById(R.id.encript_passwod_input);

		input.setText("0000");
		activity.findViewById(R.id.encript_entrance_enter).performClick();
		assertFalse(activity.isFinishing());
		assertEquals("", input.getText().toString());
		assertEquals(activity.getString(R.string.encript_entrance_warning_bad),
				((TextView) activity.findViewById(R.id.encript_entrance_warning)).getText().toString());

		input.setText("1234");
		activity.findViewById(R.id.encript_entrance_enter).performClick();
		ShadowActivity shadow = shadowOf(activity);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertTrue(shadow.getResultIntent().getBooleanExtra("success", false));
		assertTrue(activity.isFinishing());
	}
}
