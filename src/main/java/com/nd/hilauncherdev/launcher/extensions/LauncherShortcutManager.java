/*
 * Decides which favorites table, database and dock bar layout the launcher uses, then adds or
 * removes an application's desktop shortcuts across those tables. applySceneConfig reads the scene
 * manager's state and writes that choice into static fields of LauncherProvider,
 * LiveFolderConstants, Launcher, ScreenViewGroup and BaseMagicDockbar. It must run before
 * reinitFavoritesTable and hasUrlShortcut, which read those fields. Insertion walks MODE_TABLE,
 * places each shortcut with findFreeSlot and findFreeCell, and shows it on the live workspace when
 * the table belongs to the current scene. Removal deletes matching rows by intent pattern and, for
 * the calendar component, also removes the views.
 */
package com.nd.hilauncherdev.launcher.extensions;

import android.appwidget.AppWidgetHost;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.DefaultHomeHelper;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.launcher.CellPlacementHelper;
import com.nd.hilauncherdev.launcher.LauncherConstants2;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherProvider;
import com.nd.hilauncherdev.launcher.LiveFolderConstants;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.config.CellLayoutConfig;
import com.nd.hilauncherdev.launcher.config.LauncherTasks;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;
import com.nd.hilauncherdev.launcher.screens.dockbar.BaseMagicDockbar;
import com.nd.hilauncherdev.scene.SceneManager;
import com.nd.hilauncherdev.scene.item.SceneDatabase;

import java.util.ArrayList;
import java.util.List;

public class LauncherShortcutManager {

	public static final String MODE_FAVORITES_ID = "-1";

	public static final String MODE_FAVORITES_SIMPLE_ID = "-2";

	public static final String CALENDAR_UI_COMPONENT = "com.calendar.UI";

	public static final String CALENDAR_WELCOME_COMPONENT = "com.calendar.UI.UIWelcome";

	/**
	 * Each row is {mode id, favorites table name, drag-accepted flag as "true"/"false"}; lookups
	 * fall back to row 0 when an id is unknown.
	 */
	public static final String[][] MODE_TABLE = { { MODE_FAVORITES_ID,
			"favorites", "true" },
			{ MODE_FAVORITES_SIMPLE_ID, "favorites_simple",
					"false" }

	};

	private static LauncherShortcutManager sInstance;

	/**
	 * Top-menu signs at or above this value, like signs of zero or below, are resolved by
	 * isSimpleMode in getCurrentModeId.
	 */
	private int sceneScreenThreshold = 6830;

	/**
	 * Lazily creates the single instance, locking only on the first calls, when it is still null.
	 */
	public static LauncherShortcutManager getInstance() {
		if (sInstance == null) {
			synchronized (LauncherShortcutManager.class) {
				if (sInstance == null)
					sInstance = new LauncherShortcutManager();
			}
		}
		return sInstance;
	}

	private LauncherShortcutManager() {

	}

	public String getCurrentModeId() {
		int menuSign = LauncherPreferences.getInstance().getTopMenuCurrentSign();
		// A sign strictly between 0 and the threshold is always the full favorites mode; for
		// example sign 5 gives "-1" while sign 0 asks isSimpleMode.
		if(!(menuSign <= 0 || menuSign >= sceneScreenThreshold)){
			return MODE_FAVORITES_ID;
		}else{
			return isSimpleMode() ? MODE_FAVORITES_SIMPLE_ID : MODE_FAVORITES_ID;
		}
	}

	private int getPreviousScreen() {
		int previousScreen = LauncherPreferences.getInstance()
				.getTopMenuPreviousSign();
		// A negative stored previous sign falls back to the second-to-last indexed setting id, or
		// to the current sign when fewer than two ids are stored.
		if (previousScreen < 0) {
			ArrayList<Integer> screens = LauncherPreferences.getInstance()
					.getIndexedSettingIds();
			previousScreen = screens.size() < 2 ? LauncherPreferences
					.getInstance().getTopMenuCurrentSign() : screens
					.get(screens.size() - 2);
		}
		return previousScreen;
	}

	public boolean isCurrentMode(String modeId) {
		return getCurrentModeId().equals(modeId);
	}

	/**
	 * Linear scan of the first column of MODE_TABLE; null or unlisted ids give false.
	 */
	public boolean isKnownModeId(String id) {
		boolean isKnownModeId = false;
		for (String[] mode : MODE_TABLE) {
			if (mode[0].equals(id)) {
				isKnownModeId = true;
				break;
			}
		}
		return isKnownModeId;
	}

	private boolean isSimpleMode() {
		return !isDefaultLayout();
	}

	public boolean isDefaultLayout() {
		int curMenu = LauncherPreferences.getInstance().getTopMenuCurrentSign();
		int deviceType = DeviceUtils
				.getDeviceTypeCode(LauncherImageUtil
						.getApplicationContext());

		// Default only when the current sign equals the device type code or is not positive, and
		// DefaultHomeHelper reports disabled; either condition failing makes the launcher count as
		// simple mode.
		return (curMenu == deviceType || curMenu <= 0) && DefaultHomeHelper.isDisabled();
	}

	public void applySceneConfig(Context context) {

		boolean isShowScene = SceneManager.getInstance(context).shouldReapply();

		// The scene flag is the inverse of shouldReapply: reapplying means the normal favorites
		// tables are used, not the scene database.
		LauncherImageUtil.setOnScene(!isShowScene);

		if (isShowScene) {
			String sceneId = SceneManager.getInstance(context)
					.getCurrentSceneId();
			boolean dragAccpted = true;
			if (sceneId != null) {

				String[] table = null;
				for (String[] curTable : MODE_TABLE) {
					if (curTable[0].equals(sceneId)) {
						table = curTable;
						break;
					}
				}
				// An unknown scene id falls back to the first row, the full favorites table with
				// dragging allowed.
				if (table == null) {
					table = MODE_TABLE[0];
				}
				LauncherProvider.currentTableName = table[1];
				LauncherProvider.createTableSql = String.format(
						LauncherProvider.createTableFormat, table[1], "");
				dragAccpted = Boolean.valueOf(table[2]);
				// A "false" drag flag selects the simple layout: at most 20 screens and a 5-column
				// dock bar in mode 1, style 0.
				if (!dragAccpted) {
					ScreenViewGroup.maxScreens = 20;
					BaseMagicDockbar.dockbarColumns = 5;
					BaseMagicDockbar.dockbarMode = 1;
					BaseMagicDockbar.dockbarStyle = 0;
				} else if (MODE_FAVORITES_ID.endsWith(sceneId)) {
					BaseMagicDockbar.dockbarColumns = 5;
					BaseMagicDockbar.dockbarMode = 3;
					BaseMagicDockbar.dockbarStyle = 1;
				}
			} else {
				LauncherProvider.currentTableName = "favorites";
				LauncherProvider.createTableSql = String.format(
						LauncherProvider.createTableFormat,
						"favorites", "");
			}
			LiveFolderConstants.currentFavoritesTable = LauncherProvider.currentTableName;
			Launcher.sDragAccepted = dragAccpted;
			
			// Runs after the provider statics are set, because it opens
			// LauncherProvider.dbFileName and checks currentTableName.
			reinitFavoritesTable(sceneId);

		} else {
			Launcher.sDragAccepted = true;
			// Scene mode uses its own database file, version and table, with dragging always
			// allowed.
			LauncherProvider.dbFileName = "scene.db";
			LauncherProvider.dbVersion = 3;
			LauncherProvider.currentTableName = "favorites_scene";
			LauncherProvider.createTableSql = SceneDatabase.CREATE_SCENE_TABLE_SQL;
			LiveFolderConstants.currentFavoritesTable = LauncherProvider.currentTableName;

		}
	}

	private void reinitFavoritesTable(String modeId) {
		// Skips the check when the requested mode already matches getCurrentModeId; a null id
		// never matches, so it is always checked.
		if (!isCurrentMode(modeId)) {
			AppWidgetHost appWidgetHost = null;
			Cursor cursor = null;
			try {
				Context appContext = LauncherImageUtil
						.getApplicationContext();
				SQLiteDatabase db = appContext.openOrCreateDatabase(
						LauncherProvider.dbFileName, 0, null);
				cursor = db
						.rawQuery(
								"select * from sqlite_master where type ='table' and name ='"
										+ LauncherProvider.currentTableName
										+ "'", null);
				// A table missing from sqlite_master is created from createTableSql and filled by
				// createFavoritesTable through a widget host with id 1024; any failure is only
				// printed.
				if (cursor.getCount() == 0) {
					Log.e("pdw", "re-init favorites..........");
					db.execSQL(LauncherProvider.createTableSql);
					appWidgetHost = new AppWidgetHost(appContext, 1024);
					LauncherProvider.createFavoritesTable(appContext, db,
							appWidgetHost);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null)
					cursor.close();
			}
		}
	}

	public void removeComponentShortcuts(Context context,String component) {
		SQLiteDatabase db = null;
		String where = "intent like ?";
		// The LIKE pattern matches the package's components anywhere in the stored intent URI; the
		// slash keeps out a package whose name only begins with this one.
		String[] values = { "%component=" + component + "/%" };
		try {
			db = context
					.openOrCreateDatabase("launcher.db", 0, null);
			// The calendar component goes through the content provider so its on-screen views are
			// removed too; other components are deleted from the database only.
			if (CALENDAR_UI_COMPONENT.equals(component)) {
				removeComponentViews(context,db, component);
			} else {
				// Deletes from each mode table that exists in launcher.db, then from the scene
				// table in scene.db.
				for (String[] table : MODE_TABLE) {
					deleteFromTable(where, values, db, table);
				}

				db = context.openOrCreateDatabase(
						"scene.db", 0, null);
				db.delete("favorites_scene", where, values);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
				db = null;
			}
		}
	}

	public boolean hasUrlShortcut(Context context,String url) {
		Cursor cursor = null;
		try {
			// In drag-accepted (full favorites) mode this always reports no URL shortcut.
			if (Launcher.sDragAccepted) {
				return false;
			}
			if(TextUtils.isEmpty(url)) return false;
			ContentResolver cr = context.getContentResolver();
			// Matches any row whose intent contains the text, but only the first row is parsed; it
			// counts only if that intent carries a "d_url" extra. Parse or query errors also end
			// in false.
			cursor = cr
					.query(LiveFolderConstants.getContentUri(),
							null, "intent like ?", new String[] { "%" + url + "%" }, null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				String intentString = cursor.getString(cursor
						.getColumnIndex("intent"));
				Intent intent = Intent.parseUri(intentString, 0);
				if (intent.hasExtra("d_url")) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}
		return false;
	}

	public void insertComponentShortcuts(Context context,String component) {
		// The component string is passed as the URL, so a matching URL shortcut blocks the insert.
		if (hasUrlShortcut(context,component)) {
			return;
		}
		List<AppInfo> apps = LauncherConstants2.findAppsForComponent(
				context, component);
		// When the calendar package resolves to several activities, only the welcome activity is
		// kept (the last match if it appears more than once); with no welcome entry the list stays
		// as it is.
		if (CALENDAR_UI_COMPONENT.equals(component) && apps.size() > 1) {
			AppInfo welcome = null;
			for (AppInfo app : apps) {
				if (CALENDAR_WELCOME_COMPONENT.equals(app.componentName.getClassName())) {
					welcome = app;
				}
			}
			if (welcome != null) {
				apps.clear();
				apps.add(welcome);
			}
		}
		SQLiteDatabase db = null;
		try {
			db = context.openOrCreateDatabase("launcher.db", 0, null);
			// Each mode table is offered the same app list; insertShortcutsIntoTable itself skips
			// tables where dragging is allowed.
			for (String[] table : MODE_TABLE) {
				insertShortcutsIntoTable(context, apps, db, table);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
				db = null;
			}
		}
	}

	private void insertShortcutsIntoTable(Context context, List<AppInfo> apps,
			SQLiteDatabase db, String[] table) {
		Cursor cursor = null;
		try {
			boolean dragAccpted = Boolean.valueOf(table[2]);
			// Only tables whose drag flag is "false" get shortcuts here, and only if the table
			// already exists.
			if (dragAccpted) {
				return;
			}
			cursor = db
					.rawQuery(
							"select * from sqlite_master where type ='table' and name ='"
									+ table[1] + "'", null);
			if (cursor.getCount() > 0) {
				String sceneId = SceneManager.getInstance(context)
						.getCurrentSceneId();
				for (AppInfo app : apps) {
					// A new slot is looked up for each app because findFreeSlot may add a screen;
					// an app with no slot is silently skipped.
					int[] pos = findFreeSlot(context, db, table[1],
							table[0]);
					if (pos != null) {
						// Container -100 is the same value findFreeCell filters on, so later
						// lookups see this shortcut as occupying its cell.
						app.container = -100L;
						app.screen = pos[0];
						app.cellX = pos[1];
						app.cellY = pos[2];
						app.spanX = 1;
						app.spanY = 1;
						ContentValues values = new ContentValues();
						app.fillValues(values);
						app.itemId = db.insert(table[1], null, values);
						// Only the table of the current scene is mirrored on the live workspace,
						// and only while a launcher instance exists.
						if (table[0].equals(sceneId)) {
							if (LauncherImageUtil.getLauncher() != null) {
								Workspace workspace = LauncherImageUtil
										.getLauncher().getWorkspace2();
								app.newlyAdded = true;
								View view = workspace
										.createViewForItem(app);
								workspace.addInScreen(view, app.screen,
										app.cellX, app.cellY, app.spanX, app.spanY);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

	}

	private int[] findFreeCell(SQLiteDatabase db, String tableName, int screen) {
		int[] cellCountXY = {CellLayoutConfig.getCountX(), CellLayoutConfig.getCountY()};
		// The grid is indexed [column][row]; the loop names are swapped, so x walks rows and y
		// walks columns.
		boolean[][] occupied = new boolean[cellCountXY[0]][cellCountXY[1]];

		Cursor c = null;
		try {
			c = db.rawQuery("select cellX,cellY,spanX,spanY from " + tableName
					+ " where container = -100 and screen=" + screen, null);

			if (c != null && c.getCount() > 0) {
				for (boolean hasNext = c.moveToFirst(); hasNext; hasNext = c
						.moveToNext()) {
					int cellX = c.getInt(c.getColumnIndex("cellX"));
					int cellY = c.getInt(c.getColumnIndex("cellY"));
					int spanX = c.getInt(c.getColumnIndex("spanX"));
					int spanY = c.getInt(c.getColumnIndex("spanY"));

					// Every cell under an item's span is marked, clipped to the grid; for example
					// cellX 1, cellY 2, spanX 2, spanY 1 marks [1][2] and [2][2].
					for (int x = cellY; x < cellY + spanY; ++x) {
						for (int y = cellX; y < cellX + spanX; ++y) {

							if (y < cellCountXY[0] && x < cellCountXY[1]) {
								occupied[y][x] = true;
							}
						}
					}
				}
			}

			Log.e("pdw", "screen:" + screen);
			for (int r = 0; r < occupied.length; r++) {
				StringBuffer sb = new StringBuffer();
				for (int c2 = 0; c2 < occupied[r].length; c2++) {
					sb.append(occupied[r][c2]);
					sb.append(",");
				}
				Log.e("pdw", sb.toString());
			}

			// Searches for a free 1x1 cell; null means the screen is full, and any exception also
			// yields null.
			int[] cell = CellPlacementHelper.findFreeCellInGrid(occupied, 1, 1);

			if (cell != null) {
				Log.e("pdw", String.format("cell is [%d,%d]", cell[0], cell[1]));
			}
			return cell;
		} catch (Exception ex) {
			Log.e("pdw", ex.toString());
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return null;
	}

	/**
	 * Returns {screen, cellX, cellY} of a free cell, adding a new screen if
	 * needed, or null when none can be found.
	 */
	public int[] findFreeSlot(Context context, SQLiteDatabase db,
			String tableName, String sceneId) {
		int[] cell = null;
		String countKey = "screenCount_" + sceneId;
		int defaultScreen = LauncherPreferences.getInstance()
				.getIntSetting("default_screen_" + sceneId, ScreenViewGroup.defaultScreen);
		int screenCount = LauncherTasks.getScreenCount(context,
				countKey);
		int screen = defaultScreen;
		// Only screens after the default screen and below the count are searched; with default 2
		// and count 5, screens 3 and 4 are checked, and 5 to 7 are skipped. The default screen and
		// earlier screens are never searched.
		for (int i = 1; i <= screenCount; i++) {
			Log.e("pdw", String.format("default:%d,screen count:%d",
					defaultScreen, screenCount));
			screen = defaultScreen + i;
			if (screen <= screenCount - 1) {
				cell = findFreeCell(db, tableName, screen);
				if (cell != null) {
					break;
				}
			}
		}
		// With no free cell and fewer than 20 screens, a new screen is appended at index
		// screenCount, cell (0,0), and the stored count grows by one; for example count 5 gives
		// screen 5 and a new count of 6. At 20 screens the result is null.
		if (cell == null && screenCount < 20) {
			cell = new int[] { 0, 0 };
			screen = screenCount;
			LauncherTasks.setScreenCount(context,
					screenCount + 1, countKey);
		}
		int[] screenAndCell = null;
		if (cell != null) {
			screenAndCell = new int[] { screen, cell[0], cell[1] };
		}
		return screenAndCell;
	}



	private void deleteFromTable(String where, String[] values,
			SQLiteDatabase db, String[] table) {
		Cursor cursor = null;
		try {
			cursor = db
					.rawQuery(
							"select * from sqlite_master where type ='table' and name ='"
									+ table[1] + "'", null);
			// A mode whose table was never created is skipped rather than deleted from.
			if (cursor.getCount() != 0) {
				db.delete(table[1], where, values);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	private void removeComponentViews(Context context,SQLiteDatabase db, String component) {
		Cursor cursor = null;
		try {

			ContentResolver cr = context.getContentResolver();
			cursor = cr
					.query(LiveFolderConstants.getContentUri(),
							new String[] { "_id",
									"screen",
									"cellX",
									"cellY" },
							"intent like ?",
							new String[] { "%component=" + component + "/%" }, null);
			// Each matching row's view is found by its screen and cell and detached from its
			// parent, then the row is deleted by id. When no launcher instance exists, neither the
			// views nor the rows are touched.
			while (cursor.moveToNext()) {
				int id = cursor.getInt(cursor
						.getColumnIndex("_id"));
				int screen = cursor.getInt(cursor
						.getColumnIndex("screen"));
				int cellX = cursor.getInt(cursor
						.getColumnIndex("cellX"));
				int cellY = cursor.getInt(cursor
						.getColumnIndex("cellY"));
				if (LauncherImageUtil.getLauncher() != null) {
					View v = LauncherImageUtil.getLauncher()
							.getWorkspace2().getScreenLayout(
									screen).getChildAtCell(cellX, cellY);
					ViewGroup parent = (ViewGroup) (v.getParent());
					parent.removeView(v);
					cr.delete(LiveFolderConstants.getContentUri(),
							"_id =" + id, null);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}
	}

}
