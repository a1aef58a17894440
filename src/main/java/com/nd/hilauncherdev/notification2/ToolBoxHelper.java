/*
 * Keeps launcher toolbox entries in a SQLite table named ToolBox, with columns _id, title, intent
 * and itemType. buildInitSqls makes the seed statements: the table definition, three action-intent
 * items of type 2015 with localized titles, and one untitled type-0 launch item for each default
 * theme entry that resolves. loadItems turns rows back into AppInfo objects, fills blank titles
 * from the package manager and writes those titles back. deleteItems removes rows by intent URI
 * and saveItems inserts rows. Each public method that takes a Context gets the AppDatabase
 * instance and closes it in a finally block.
 */
package com.nd.hilauncherdev.notification2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.nd.hilauncherdev.app.history.AppDatabase;
import com.nd.hilauncherdev.app.history.ToolBoxSql;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.launcher.LauncherAppFacade;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.theme.data.DefaultThemeApps;
import com.nd.hilauncherdev.theme.component.ThemeComponentResolver;

import java.util.ArrayList;
import java.util.List;

public class ToolBoxHelper {
	
    private static final String TAG = "ToolBoxHelper";
	/**
	 * 本次系统默认start items
	 */
	public final static Object[] DEFAULT_ITEMS = {
		DefaultThemeApps.ENTRIES[13],
		DefaultThemeApps.ENTRIES[16],
		DefaultThemeApps.ENTRIES[17],
	};

	/**
	 * 创建表格
	 */
	public static void createTable(final Context context) {
		AppDatabase database = null;
		try {
			database = AppDatabase.getInstance(context);
			// This column order fixes the indexes loadItems reads from SELECT *: 0 is _id, 1 is
			// title, 2 is intent and 3 is itemType.
			database.execSQL("CREATE TABLE IF NOT EXISTS 'ToolBox' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT, 'title' TEXT, 'intent' TEXT, 'itemType' INTEGER NOT NULL ) ");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
		}
	}
	
	/**
	 * 默认初始化
	 */
	public static void execInitSql(SQLiteDatabase database){
		try {
			// Only a raw database is passed in, so the string resources for the titles come from
			// the application context held by LauncherImageUtil.
			final String[] initItemSqls = buildInitSqls(LauncherImageUtil.getApplicationContext());
			if (initItemSqls != null) {
				// If one statement throws, the rest are skipped, because the catch sits outside
				// the loop.
				for (int i = 0; i < initItemSqls.length; i++) {
					database.execSQL(initItemSqls[i]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 插入默认值
	 */
	public static void insertDefaultItems(final Context context) {
		AppDatabase database = null;
		try {
			database = AppDatabase.getInstance(context);
			final String[] initItemSqls = buildInitSqls(context);
			database.execBatchSQL(initItemSqls, true);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
		}
	}
	
	
	public static String[] buildInitSqls(final Context context) {
		List<String> initItemSqls = new ArrayList<String>();
		// The create statement goes first so that the inserts after it also work on an empty
		// database.
		initItemSqls.add("CREATE TABLE IF NOT EXISTS 'ToolBox' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT, 'title' TEXT, 'intent' TEXT, 'itemType' INTEGER NOT NULL ) ");

		try {
			// With a null context only the table and the default apps are added. If one builder
			// throws, for example on a missing string, the items already added stay and the later
			// ones of the three are dropped.
			if (context != null) {
				initItemSqls.add(buildFlashlightItemSql(context));
				initItemSqls.add(buildScanItemSql(context));
				initItemSqls.add(buildScreenCaptureItemSql(context));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		for (int i = 0; i < DEFAULT_ITEMS.length; i++) {
			final String[] componentNames = ThemeComponentResolver.resolve((Object[])DEFAULT_ITEMS[i]);
			// resolve gives a package name at index 0 and a class name at index 1. A null result
			// skips that entry.
			if (componentNames != null) {
				// The title is left empty and the type is 0. loadItems later sets the title from
				// the application label and stores it.
				initItemSqls.add(ToolBoxSql.buildInsert("", PackageUtils.createLaunchIntent(new ComponentName(componentNames[0], componentNames[1])).toUri(0), 0));
			}
		}
		final String[] result = new String[initItemSqls.size()];
		initItemSqls.toArray(result);
		return result;
	}

	private static String buildScanItemSql(final Context context) {
		String key = "com.nd.android.launcher91.TWO_DIMENSION_CODE_SCAN";
		Intent intent = new Intent(key);
		final String scanTitle = context.getString(R.string.scan_title);
		// Type 2015 rows are looked up by this title in loadItems, so the stored title must match
		// what LauncherAppFacade.findItem expects.
		return ToolBoxSql.buildInsert(scanTitle, intent.toUri(0), 2015);
	}

	private static String buildFlashlightItemSql(final Context context) {
		String key = "com.nd.android.launcher91.SETTING_WIDGET_FLASHLIGHT";
		Intent intent = new Intent(key);
		final String flashlightTitle = context.getString(R.string.flashlight_title);
		return ToolBoxSql.buildInsert(flashlightTitle, intent.toUri(0), 2015);
	}
	
	private static String buildScreenCaptureItemSql(final Context context) {
		String key = "com.nd.android.launcher91.ONE_KEY_SCREENCAPTURE";
		Intent intent = new Intent(key);
		final String flashlightTitle = context.getString(R.string.screen_capture_title);
		return ToolBoxSql.buildInsert(flashlightTitle, intent.toUri(0), 2015);
	}

	/**
	 * 读取所有的item
	 */
	public static List loadItems(final Context context) {
		List items = new ArrayList();
		Cursor cursor = null;
		AppDatabase database = null;
		AppInfo item = null;
		PackageManager manager = context.getPackageManager();
		
		List<Integer> updateIds = new ArrayList<Integer>();
		List<String> updateTitles = new ArrayList<String>();
		
		try {
			database = AppDatabase.getInstance(context);
			cursor = database.query("SELECT * FROM ToolBox");
			while(cursor.moveToNext()) {
				item = null;
				try {
					int itemType_column = cursor.getInt(3);
					String title_column = cursor.getString(1);
					
					// 2015 类型的条目按标题查找内置项，不补全标题
					if (2015 == itemType_column) {
						item = LauncherAppFacade.findItem(context, title_column);
					} else {
						item = new AppInfo();
						item.itemType = itemType_column;
						// The intent column holds a URI made by toUri(0), and parseUri with flag 0
						// turns it back into an Intent.
						final String origIntentUri = Uri.parse(cursor.getString(2)).toString().toString();
						item.intent = Intent.parseUri(origIntentUri, 0);
						item.iconBitmap = LauncherImageUtil.getIconCache().getIconForIntent(item.intent);
						item.title = title_column;

						try {
							// Only a null or empty title triggers the lookup. The id and the label
							// go into two parallel lists at the same index, so updateIds.get(i)
							// pairs with updateTitles.get(i).
							if (item.title==null || "".equals(item.title)) {
								ActivityInfo activityInfo = manager.getActivityInfo(item.intent.getComponent(), PackageManager.GET_META_DATA);
								item.title = manager.getApplicationLabel(activityInfo.applicationInfo);
								updateIds.add(cursor.getInt(0));
								updateTitles.add(item.title.toString());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					items.add(item);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The labels found above are written back in one batch after the loop, so the next
			// load reads them from the table and skips the package manager.
			final int idSize = updateIds.size();
			if(idSize > 0){
				String[] sqls = new String[idSize];
				for (int i = 0; i < idSize; i++) {
					sqls[i] = ToolBoxSql.buildUpdateTitle(updateTitles.get(i), updateIds.get(i));
				}
				database.execBatchSQL(sqls, true);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
			if (cursor != null) {
				cursor.close();
			}
		}
		return items;
	}

	/**
	 * 删除指定的item
	 */
	public static boolean deleteItems(final Context context, List removeItems) {
		AppDatabase database = null;
		boolean result = false;
		try {
			database = AppDatabase.getInstance(context);
			AppInfo item = null;
			// The array length follows the list, so an empty list gives zero statements. Rows
			// match on the intent URI, and toUri(0) is used in both saveItems and here, so the
			// strings agree.
			String[] sqls = new String[removeItems.size()];
			for (int i = 0; i < sqls.length; i++) {
				item = (AppInfo)removeItems.get(i);
				sqls[i] = ToolBoxSql.buildDeleteByIntent(item.intent.toUri(0));
			}
			result = database.execBatchSQL(sqls, true);
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		} finally {
			if (database != null) {
				database.close();
			}
		}
		return result;
	}

	/**
	 * 保存items
	 */
	public static boolean saveItems(final Context context, List items) {
		AppDatabase database = null;
		boolean result = false;
		try {
			database = AppDatabase.getInstance(context);
			AppInfo item = null;
			String[] sqls = new String[items.size()];
			for (int i = 0; i < sqls.length; i++) {
				item = (AppInfo)items.get(i);
				// A null title or intent throws inside the loop before any statement runs. The
				// catch then returns false.
				sqls[i] = ToolBoxSql.buildInsert(item.title.toString(), item.intent.toUri(0), item.itemType);
			}
			result = database.execBatchSQL(sqls, true);
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		} finally {
			if (database != null) {
				database.close();
			}
		}
		return result;
	}
	
}
