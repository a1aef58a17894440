package com.nd.hilauncherdev.folder.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalneno.android.launcher91.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FolderRenameActivityTest {

	private static FolderRenameActivity start() {
		Intent intent = new Intent().putExtra("name", "Work").putExtra("id", 7L);
		return Robolectric.buildActivity(FolderRenameActivity.class, intent).setup().get();
	}

	@Test
	public void aSuggestionFillsTheNameAndOkReturnsItWithTheFolderId() {
		FolderRenameActivity activity = start();
		EditText input = (EditText) activity.findViewById(R.id.hios_FolderName);
		assertEquals("Work", input.getText().toString());

		ViewGroup rows = (ViewGroup) activity.findViewById(R.id.hios_Container);
		((ViewGroup) rows.getChildAt(0)).getChildAt(1).performClick();
		assertEquals("Tools", input.getText().toString());

		activity.findViewById(R.id.hios_OK).performClick();
		ShadowActivity shadow = Shadows.shadowOf(activity);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertEquals("Tools", shadow.getResultIntent().getStringExtra("name"));
		assertEquals(7L, shadow.getResultIntent().getLongExtra("id", -1));
	}

	@Test
	public void clearEmptiesTheNameAndCancelReturnsNothing() {
		FolderRenameActivity activity = start();
		activity.findViewById(R.id.hiod_Clear).performClick();
		assertEquals("", ((EditText) activity.findViewById(R.id.hios_FolderName)).getText().toString());

		activity.findViewById(R.id.hios_Cancel).performClick();
		ShadowActivity shadow = Shadows.shadowOf(activity);
		assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
		assertEquals(true, activity.isFinishing());
	}
}
