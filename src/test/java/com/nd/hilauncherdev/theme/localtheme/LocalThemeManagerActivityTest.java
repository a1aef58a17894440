package com.nd.hilauncherdev.theme.localtheme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.GridView;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.theme.LocalThemeService;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.series2.ThemeManager;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LocalThemeManagerActivityTest {

	@Test
	public void tappingAThemeOpensItsDetailWhoseApplyMakesItTheCurrentTheme() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File dir = new File(LauncherConstants.THEME_DIR + "blue");
		dir.mkdirs();
		try (FileWriter config = new FileWriter(new File(dir, "panda_theme.xml"))) {
			config.write("<theme><id>blue</id><name>Blue</name></theme>");
		}
		ThemeManager2.getInstance().importTheme(app, dir);
		// The theme service binds in the same process, as on a device.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocalThemeService.class),
				Robolectric.buildService(LocalThemeService.class).create().get().onBind(null));
		LocalThemeManagerActivity manager = Robolectric.buildActivity(LocalThemeManagerActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		GridView grid = (GridView) manager.findViewById(R.id.local_theme_gridview);
		assertEquals(2, grid.getCount());
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Intent detail = shadowOf(manager).getNextStartedActivity();
		ResolveInfo resolved = app.getPackageManager().resolveActivity(detail, 0);
		assertEquals(LocalThemeDetailActivity.class.getName(), resolved.activityInfo.name);

		LocalThemeDetailActivity screen = Robolectric.buildActivity(LocalThemeDetailActivity.class, detail).setup().get();
		screen.findViewById(R.id.btn_apply).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_left_button).performClick();
		for (long end = System.currentTimeMillis() + 5000; !"blue".equals(ThemeManager.getInstance(app).getCurrentThemeId())
				&& System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("blue", ThemeManager.getInstance(app).getCurrentThemeId());
	}
}
