package com.nd.hilauncherdev.settings;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutSettingsActivityTest {

	/** About shows the installed version. */
	@Test
	public void aboutShowsTheVersion() {
		AboutSettingsActivity about = Robolectric.buildActivity(AboutSettingsActivity.class).setup().get();

		assertEquals("Version 6.9.1.1", about.findPreference("settings_about_version_upgrade").getSummary().toString());
	}
}
