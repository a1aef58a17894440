package com.nd.hilauncherdev.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.preference.Preference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;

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

	/** The app name size dialog shows its value and seek bar above its row of buttons, not under them. */
	@Test
	public void theAppNameSizeDialogShowsItsValueAboveItsButtons() {
		IconAndFolderSettingsActivity activity = Robolectric.buildActivity(IconAndFolderSettingsActivity.class)
				.setup().get();

		activity.onPreferenceClick(activity.findPreference("settings_font_app_name_size_key"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup valueColumn = (ViewGroup) find(dialog.getWindow().getDecorView(), SeekBar.class).getParent();
		View buttons = ((ViewGroup) valueColumn.getParent()).getChildAt(1);

		assertTrue(valueColumn.getChildAt(0).getHeight() > 0);
		assertTrue(valueColumn.getBottom() <= buttons.getTop());
	}

	private static View find(View view, Class type) {
		if (type.isInstance(view)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
