package com.dalneno.android.launcher91.themeshop.theme.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.theme.LocalThemeService;
import com.nd.hilauncherdev.theme.ThemeManager2;

import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ThemeHelperTest {

	/** The shop applies a local theme through the app's theme service, which it binds within the app. */
	@Test
	public void aLocalThemeAppliesThroughTheThemeService() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File dir = new File(LauncherConstants.THEME_DIR + "green");
		dir.mkdirs();
		try (FileWriter config = new FileWriter(new File(dir, "panda_theme.xml"))) {
			config.write("<theme><id>green</id><name>Green</name></theme>");
		}
		ThemeManager2.getInstance().importTheme(app, dir);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocalThemeService.class),
				Robolectric.buildService(LocalThemeService.class).create().get().onBind(null));

		ThemeHelper.applyThemeWithoutDialogCrossProcess(app, "green");
		for (int i = 0; i < 600 && !"green".equals(ThemeManager2.getInstance().getCurrentTheme().getId()); i++) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			Thread.sleep(50);
		}

		assertEquals("Green", ThemeManager2.getInstance().getCurrentTheme().getName());
	}
}
