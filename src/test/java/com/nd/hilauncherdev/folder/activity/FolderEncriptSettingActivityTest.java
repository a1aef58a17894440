package com.nd.hilauncherdev.folder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.folder.anim.FolderPasswordManager;
import com.nd.hilauncherdev.kitset.util.StringEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FolderEncriptSettingActivityTest {

	/** Locking a folder needs the password typed twice alike; then it is kept for that folder. */
	@Test
	public void aConfirmedPasswordLocksTheFolderAndAMismatchIsRefused() {
		Intent intent = new Intent().putExtra("id", 12L).putExtra("type", 1);
		FolderEncriptSettingActivity activity = Robolectric.buildActivity(FolderEncriptSettingActivity.class, intent)
				.setup().get();
		EditText password = (EditText) activity.findViewById(R.id.encript_passwod_input);
		EditText confirm = (EditText) activity.findViewById(R.id.encript_passwod_input_confirm);

		password.setText("ab12");
		confirm.setText("ab13");
		activity.findViewById(R.id.encript_entrance_enter).performClick();
		assertFalse(activity.isFinishing());
		assertEquals(activity.getString(R.string.encript_setting_warning_confirm), ShadowToast.getTextOfLatestToast());
		assertFalse(FolderPasswordManager.getInstance().hasPassword(12L, 1));

		confirm.setText("ab12");
		activity.findViewById(R.id.encript_entrance_enter).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(FolderPasswordManager.getInstance().checkPassword(12L, 1, "ab12"));
	}

	/** A locked folder locked again with another password keeps the new one when the passwords are read anew. */
	@Test
	public void aChangedPasswordIsTheOneKeptForTheNextStart() {
		ReflectionHelpers.setStaticField(FolderPasswordManager.class, "instance", null);
		lock(14L, "ab12");
		lock(14L, "cd34");

		// the next start reads the passwords from the table
		ReflectionHelpers.setStaticField(FolderPasswordManager.class, "instance", null);
		assertEquals(StringEncoder.encode("cd34"), FolderPasswordManager.getInstance().findPassword(14L, 1));
		ReflectionHelpers.setStaticField(FolderPasswordManager.class, "instance", null);
	}

	private static void lock(long folderId, String pwd) {
		Intent intent = new Intent().putExtra("id", folderId).putExtra("type", 1);
		FolderEncriptSettingActivity activity = Robolectric.buildActivity(FolderEncriptSettingActivity.class, intent)
				.setup().get();
		((EditText) activity.findViewById(R.id.encript_passwod_input)).setText(pwd);
		((EditText) activity.findViewById(R.id.encript_passwod_input_confirm)).setText(pwd);
		activity.findViewById(R.id.encript_entrance_enter).performClick();
		assertTrue(activity.isFinishing());
	}
}
