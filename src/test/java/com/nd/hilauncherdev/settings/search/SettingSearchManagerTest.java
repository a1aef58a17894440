package com.nd.hilauncherdev.settings.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalneno.android.launcher91.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingSearchManagerTest {

	/** The settings search finds screens by their title, but never the launcher's own settings entry. */
	@Test
	public void searchFindsSettingsByTitleButNotTheLauncherSettingsEntry() {
		Context context = RuntimeEnvironment.getApplication();
		List names = new ArrayList();
		for (Object item : SettingSearchManager.getInstance().search(context, "Launcher")) {
			names.add(((SettingItem) item).name);
		}
		assertTrue(names.contains(context.getString(R.string.settings_launcher_mode)));
		assertFalse(names.contains(context.getString(R.string.hilauncher_setting)));
	}
}
