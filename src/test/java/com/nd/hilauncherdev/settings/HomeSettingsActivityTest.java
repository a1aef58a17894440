package com.nd.hilauncherdev.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherStartTest;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HomeSettingsActivityTest {

	@After
	public void dropTheLauncher() {
		LauncherConstants.setBaseLauncher(null);
	}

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

	/** With another launcher as the default home, its details page opens, where its default is cleared, then the chooser. */
	@Test
	public void settingTheDefaultLauncherOpensTheCurrentDefaultHomesDetailsThenTheChooser() throws Exception {
		LauncherStartTest.dropEarlierNewsSdk();
		Launcher launcher = LauncherStartTest.startLauncher();
		ComponentName other = new ComponentName("org.example.home", "org.example.home.Home");
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_HOME);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		shadowOf(pm).addActivityIfNotPresent(other);
		shadowOf(pm).addIntentFilterForActivity(other, filter);
		pm.addPreferredActivity(filter, IntentFilter.MATCH_CATEGORY_EMPTY, null, other);
		launcher.showHomeMenu();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		launcher.findViewById(R.id.home_settings).performClick();
		HomeSettingsActivity home = Robolectric.buildActivity(HomeSettingsActivity.class,
				shadowOf(launcher).getNextStartedActivity()).setup().get();

		home.onPreferenceChange(home.findPreference("settings_set_default_launcher"), true);

		// The newest start comes first: the home chooser, after the details page.
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
		Intent details = shadowOf(home).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
		assertEquals("org.example.home", details.getData().getSchemeSpecificPart());
	}
}
