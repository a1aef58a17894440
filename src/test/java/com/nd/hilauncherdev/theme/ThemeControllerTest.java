package com.nd.hilauncherdev.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.theme.info.ThemeActions;
import com.nd.hilauncherdev.theme.series2.ThemeManager;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeControllerTest {

	@Test
	public void applyingAFolderThemeThenTheDefaultMakesEachTheCurrentTheme() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File dir = new File(LauncherConstants.THEME_DIR + "blue");
		dir.mkdirs();
		try (FileWriter config = new FileWriter(new File(dir, "panda_theme.xml"))) {
			config.write("<theme><id>blue</id><name>Blue</name></theme>");
		}
		ThemeManager2.getInstance().importTheme(context, dir);
		ThemeController controller = new ThemeController();

		controller.applyTheme(context, "blue", false, false, true, false, false);
		assertEquals("blue", ThemeManager.getInstance(context).getCurrentThemeId());
		assertEquals("Blue", ThemeManager2.getInstance().getCurrentTheme().getName());
		assertFalse(LauncherConstants.isDefaultTheme);
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals(ThemeActions.APPLY_THEME_ACTION, sent.get(sent.size() - 2).getAction());

		controller.applyTheme(context, "0", false, false, true, false, false);
		assertEquals("0", ThemeManager2.getInstance().getCurrentTheme().getId());
		assertTrue(LauncherConstants.isDefaultTheme);
	}
}
