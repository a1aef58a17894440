package com.nd.hilauncherdev.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeSettingsActivityTest {

	/** The home settings screen opens the icon-and-folder and backup screens, and each comes up. */
	@Test
	public void homeSettingsOpensItsIconAndBackupScreens() {
		HomeSettingsActivity home = Robolectric.buildActivity(HomeSettingsActivity.class).setup().get();

		home.onPreferenceTreeClick(home.getPreferenceScreen(), home.findPreference("settings_icon_and_folder"));
		Intent icons = shadowOf(home).getNextStartedActivity();
		assertEquals(IconAndFolderSettingsActivity.class.getName(), icons.getComponent().getClassName());
		IconAndFolderSettingsActivity iconScreen = Robolectric.buildActivity(IconAndFolderSettingsActivity.class, icons)
				.setup().get();
		assertNotNull(iconScreen.findPreference("settings_app_icon_size_key"));

		home.onPreferenceTreeClick(home.getPreferenceScreen(), home.findPreference("settings_backup"));
		Intent backup = shadowOf(home).getNextStartedActivity();
		assertEquals(BackupResetSettingsActivity.class.getName(), backup.getComponent().getClassName());
		BackupResetSettingsActivity backupScreen = Robolectric.buildActivity(BackupResetSettingsActivity.class, backup)
				.setup().get();
		assertNotNull(backupScreen.findPreference("settings_backup_reset"));
	}
}
