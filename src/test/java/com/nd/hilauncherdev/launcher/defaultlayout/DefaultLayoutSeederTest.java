package com.nd.hilauncherdev.launcher.defaultlayout;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.launcher.LauncherProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DefaultLayoutSeederTest {

	@Test
	public void firstRunSeedsTheDockAndDesktopWithTheLaunchersOwnItems() {
		Context context = RuntimeEnvironment.getApplication();
		SQLiteDatabase db = SQLiteDatabase.create(null);
		db.execSQL(LauncherProvider.createTableSql);

		LauncherProvider.createFavoritesTable(context, db, null);

		Map<String, String> rows = new HashMap<String, String>();
		Cursor c = db.rawQuery("SELECT title, intent, container FROM " + LauncherProvider.TABLE_NAME, null);
		while (c.moveToNext()) {
			rows.put(c.getString(0) + "@" + c.getLong(2), c.getString(1));
		}
		c.close();
		String dockMenu = rows.get(context.getString(R.string.main_desktop_menu) + "@-101");
		assertTrue(rows.toString(), dockMenu != null && dockMenu.contains("com.nd.android.launcher91.OPEN_DESKTOP_MENU"));
		assertTrue(rows.get(context.getString(R.string.main_dock_home_settings) + "@-101").contains("com.nd.android.launcher91.HOME_SETTINGS"));
		assertTrue(rows.get(context.getString(R.string.custom_intent_91_club) + "@-100").contains("com.nd.android.launcher91.91_CLUB"));
		assertTrue(rows.get(context.getString(R.string.custom_intent_du_app_center) + "@-100").contains("com.nd.android.launcher91.DU_APP_CENTER"));
	}
}
