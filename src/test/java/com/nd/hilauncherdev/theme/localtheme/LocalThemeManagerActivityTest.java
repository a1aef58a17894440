package com.nd.hilauncherdev.theme.localtheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.GridView;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.theme.LocalThemeService;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.iconreplace.ModuleIconsPreviewActivity;
import com.nd.hilauncherdev.theme.info.SceneThemeInfo;
import com.nd.hilauncherdev.theme.series2.ThemeManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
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

	/** The local themes are those of no scene: a scene's own theme stays out of the list. */
	@Test
	public void theLocalThemeManagerListsTheThemesOfNoSceneButNotASceneTheme() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String[][] themes = {{"green", ""}, {"beach", "<scene_id>summer</scene_id>"}};
		for (String[] theme : themes) {
			File dir = new File(LauncherConstants.THEME_DIR + theme[0]);
			dir.mkdirs();
			try (FileWriter config = new FileWriter(new File(dir, "panda_theme.xml"))) {
				config.write("<theme><id>" + theme[0] + "</id><name>" + theme[0] + "</name>" + theme[1] + "</theme>");
			}
			ThemeManager2.getInstance().importTheme(app, dir);
		}
		LocalThemeManagerActivity manager = Robolectric.buildActivity(LocalThemeManagerActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		GridView grid = (GridView) manager.findViewById(R.id.local_theme_gridview);
		assertEquals(2, grid.getCount());
		assertEquals("green", ((SceneThemeInfo) grid.getItemAtPosition(1)).id);
	}

	/** Writes a small one-colour PNG. */
	private static void writeIcon(File file, int color) throws Exception {
		Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		icon.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			icon.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theModuleIconsScreenListsTheModulesIconsAndReturnsTheTappedOne() throws Exception {
		File icons = new File(LauncherConstants.MODULE_DIR + "icons/round/icons");
		new File(icons, "drawable-hdpi").mkdirs();
		writeIcon(new File(icons, "drawable-hdpi/phone.png"), Color.RED);
		writeIcon(new File(icons, "drawable-hdpi/mms.png"), Color.BLUE);
		// the module's thumbnail lies loose in its icons folder and is no icon
		writeIcon(new File(icons, "thumbnail.b"), Color.GREEN);
		Intent start = new Intent().putExtra("name", "Round").putExtra("moduleId", "round");
		ModuleIconsPreviewActivity screen = Robolectric.buildActivity(ModuleIconsPreviewActivity.class, start).setup().get();
		GridView grid = (GridView) screen.findViewById(R.id.icon_gridview);
		for (long end = System.currentTimeMillis() + 5000; grid.getCount() < 2 && System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}

		assertEquals(2, grid.getCount());
		int first = ((BitmapDrawable) grid.getItemAtPosition(0)).getBitmap().getPixel(0, 0);
		int second = ((BitmapDrawable) grid.getItemAtPosition(1)).getBitmap().getPixel(0, 0);
		assertNotEquals(first, second);
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		byte[] chosen = shadowOf(screen).getResultIntent().getByteArrayExtra("icon");
		assertEquals(second, BitmapUtils.bytesToBitmap(chosen).getPixel(0, 0));
	}
}
