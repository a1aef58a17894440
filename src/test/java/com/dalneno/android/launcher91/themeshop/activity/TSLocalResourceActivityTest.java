package com.dalneno.android.launcher91.themeshop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalneno.android.launcher91.themeshop.theme.view.ThemeLocalView;
import com.dalneno.android.launcher91.themeshop.theme.model.ThemeLocalItem;
import com.nd.hilauncherdev.theme.db.ThemeDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
}
