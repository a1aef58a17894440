package com.dalneno.android.launcher91.themeshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneno.android.launcher91.R;
import com.dalneno.android.launcher91.themeshop.font.activity.FontLocalPreviewActivity;
import com.dalneno.android.launcher91.themeshop.font.view.LocalFontGridViewRecyclerView;
import com.dalneno.android.launcher91.themeshop.theme.activity.ThemeLocalDetailActivity;

import com.dalneno.android.launcher91.themeshop.theme.view.ThemeLocalView;
import com.dalneno.android.launcher91.themeshop.theme.model.ThemeLocalItem;
import com.dalneno.android.launcher91.themeshop.wp.view.WallpaperListItemView;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.theme.LocalThemeService;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.db.ThemeDatabase;
import com.nd.hilauncherdev.theme.series2.ThemeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TSLocalResourceActivityTest {

	@Test
	public void localThemePageListsTheDefaultThemeThenTheInstalledOnes() throws Exception {
		ThemeDatabase db = ThemeDatabase.getInstance(RuntimeEnvironment.getApplication());
		db.execSQL("insert into Theme (ID, NAME, EN_NAME, scene_id, install_time, type) values ('blue', 'Blue', 'Blue', '-1', 5, '0')");
		db.close();

		ActivityController<TSLocalResourceActivity> controller = Robolectric.buildActivity(TSLocalResourceActivity.class).setup();
		TSLocalResourceActivity activity = controller.get();
		ThemeLocalView list = (ThemeLocalView) activity.mViewContainer.get(0).getPageView();
		List<ThemeLocalItem> items = null;
		for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			items = ((ThemeLocalView.LocalListAdapter) list.getAdapter()).getItems();
			if (items != null && !items.isEmpty()) {
				break;
			}
		}
		assertEquals(2, items.size());
		assertEquals("0", items.get(0).simpleTheme.id);
		assertEquals("blue", items.get(1).simpleTheme.id);
		controller.pause().stop().destroy();
	}

	@Test
	public void aTappedLocalThemeShowsItsDetailWhoseApplyMakesItTheCurrentTheme() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File dir = new File(LauncherConstants.THEME_DIR + "blue");
		dir.mkdirs();
		try (FileWriter config = new FileWriter(new File(dir, "panda_theme.xml"))) {
			config.write("<theme><id>blue</id><name>Blue</name></theme>");
		}
		ThemeManager2.getInstance().importTheme(app, dir);
		// The theme service binds in the same process, as on a device.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
				new Intent("com.dalneno.android.launcher91.LocalThemeService").setPackage(app.getPackageName()),
				new ComponentName(app, LocalThemeService.class), Robolectric.buildService(LocalThemeService.class).create().get().onBind(null));
		TSLocalResourceActivity local = Robolectric.buildActivity(TSLocalResourceActivity.class).setup().get();
		View blue = null;
		for (long end = System.currentTimeMillis() + 5000; blue == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			blue = findTile(local.getWindow().getDecorView(), "blue");
		}
		// the list, not the tab strip, fills the screen
		assertTrue(local.findViewById(R.id.act_ts_local_res_viewpager).getHeight() > local.findViewById(R.id.act_ts_local_res_tab).getHeight());

		blue.performClick();
		Intent detail = shadowOf(local).getNextStartedActivity();
		ThemeLocalDetailActivity screen = Robolectric.buildActivity(ThemeLocalDetailActivity.class, detail).setup().get();
		TextView apply = (TextView) screen.findViewById(R.id.ts_theme_local_detail_bottom_apply);
		assertEquals(screen.getString(R.string.common_button_apply), apply.getText().toString());
		assertTrue(apply.getWidth() > 0);
		apply.performClick();
		// the apply waits behind its dialog, then runs through the theme service
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		for (long end = System.currentTimeMillis() + 5000; !"blue".equals(ThemeManager.getInstance(app).getCurrentThemeId())
				&& System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("blue", ThemeManager.getInstance(app).getCurrentThemeId());
	}

	@Test
	public void theDefaultFontsLocalPreviewShowsItsPictureBelowTheBarAndApplies() throws Exception {
		TSLocalResourceActivity local = Robolectric.buildActivity(TSLocalResourceActivity.class, new Intent().putExtra("type", "font")).setup().get();
		View defaultFont = null;
		for (long end = System.currentTimeMillis() + 5000; defaultFont == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			defaultFont = find(local.findViewById(R.id.act_ts_local_res_viewpager), LocalFontGridViewRecyclerView.class);
			defaultFont = defaultFont == null ? null : find(defaultFont, WallpaperListItemView.class);
		}
		defaultFont.performClick();
		FontLocalPreviewActivity preview = Robolectric.buildActivity(FontLocalPreviewActivity.class,
				shadowOf(local).getNextStartedActivity()).setup().get();

		ImageView picture = (ImageView) preview.findViewById(R.id.act_ts_font_local_pre_image);
		assertEquals(R.drawable.ic_ts_font_default_font_preview, shadowOf(picture.getDrawable()).getCreatedFromResId());
		assertTrue(picture.getTop() >= preview.findViewById(R.id.act_ts_font_local_pre_actionbar).getBottom());
		TextView apply = (TextView) preview.findViewById(R.id.act_ts_font_local_pre_btn_apply);
		assertEquals(preview.getString(R.string.common_button_apply), apply.getText().toString());
		apply.performClick();
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals("nd.panda.action.internal.ACTION_MODIFY_APP_NAME_FONT", sent.get(sent.size() - 1).getAction());
	}

	/** The first visible view of the type in the tree, depth first. */
	public static View find(View view, Class<?> type) {
		if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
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

	private static View findTile(View view, String themeId) {
		if (view.getTag() instanceof ThemeLocalItem && themeId.equals(((ThemeLocalItem) view.getTag()).simpleTheme.id)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findTile(((ViewGroup) view).getChildAt(i), themeId);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
