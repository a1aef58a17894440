package com.nd.hilauncherdev.launcher.defaultlayout;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherConstants2;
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

	/** With the top dock rows on and no calculator installed, messaging takes the calculator's dock slot and the desktop keeps one messaging icon. */
	@Test
	public void withoutACalculatorMessagingTakesItsDockSlot() {
		Context context = RuntimeEnvironment.getApplication();
		SQLiteDatabase db = SQLiteDatabase.create(null);
		db.execSQL(LauncherProvider.createTableSql);
		boolean topRows = Launcher.sDragAccepted;
		Launcher.sDragAccepted = true;
		try {
			new DefaultWorkspaceLayout().buildLayout(context, db, null);
		} finally {
			Launcher.sDragAccepted = topRows;
		}

		StringBuilder rows = new StringBuilder();
		Cursor c = db.rawQuery("SELECT container, screen, cellX, cellY FROM " + LauncherProvider.TABLE_NAME
				+ " WHERE intent = ? ORDER BY container", new String[] {LauncherConstants2.MESSAGING_INTENT_URI});
		while (c.moveToNext()) {
			rows.append(c.getInt(0) + ":" + c.getInt(1) + "," + c.getInt(2) + "," + c.getInt(3) + " ");
		}
		c.close();
		assertTrue(rows.toString(), rows.toString().matches("-101:2,1,1 -100:-?\\d+,3,3 "));
	}
}
