package com.nd.hilauncherdev.drawer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawerSortItemClickListenerTest {

	private static AppInfo app(String title) {
		AppInfo app = new AppInfo();
		app.title = title;
		return app;
	}

	/** "Sort by name" in the drawer menu puts folders first, then apps, each by title, and keeps the choice. */
	@Test
	public void sortByNamePutsFoldersFirstThenAppsByTitle() {
		Context context = RuntimeEnvironment.getApplication();
		DrawerMainView drawer = (DrawerMainView) LayoutInflater.from(context)
				.inflate(R.layout.drawer_main_layout_draw_string, null);
		FolderInfo folder = new FolderInfo();
		folder.title = "Tools";
		folder.items.add(app("Zoom"));
		folder.items.add(app("Clock"));
		List items = drawer.appGroup.getItems();
		items.clear();
		items.add(app("Music"));
		items.add(folder);
		items.add(app("Browser"));

		drawer.togglePopupMenu();
		drawer.menuItemOne.performClick();
		ListView choices = (ListView) drawer.classifyPopup.findViewById(R.id.app_sort_list);
		choices.performItemClick(null, 0, 0);

		assertSame(folder, items.get(0));
		assertEquals("Browser", ((AppInfo) items.get(1)).title);
		assertEquals("Music", ((AppInfo) items.get(2)).title);
		assertEquals("Clock", ((AppInfo) folder.items.get(0)).title);
		assertEquals(0, drawer.prefs.getInt("drawer_app_last_sort_type", -1));
		assertFalse(drawer.classifyPopup.isShowing());
	}
}
