package com.nd.hilauncherdev.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.preference.Preference;
import android.widget.ListView;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.launcher.settings.preference.SettingsPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IconAndFolderSettingsActivityTest {

	/** Picking an icon size in its dialog stores it, shows it as the summary and closes the dialog. */
	@Test
	public void aPickedIconSizeIsStoredAndShown() {
		IconAndFolderSettingsActivity activity = Robolectric.buildActivity(IconAndFolderSettingsActivity.class)
				.setup().get();
		Preference iconSize = activity.findPreference("settings_app_icon_size_key");

		activity.onPreferenceClick(iconSize);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView sizes = (ListView) dialog.findViewById(R.id.settings_icon_style_list);
		sizes.performItemClick(null, 2, 2);

		assertEquals(2, SettingsPreference.getInstance().getAppIconSizeType());
		assertEquals(IconAndFolderSettingsActivity.getIconSizeSummary(activity), iconSize.getSummary());
		assertFalse(dialog.isShowing());
	}
}
