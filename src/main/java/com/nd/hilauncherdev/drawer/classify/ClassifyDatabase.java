/*
 * Supplies the rule data for classification from a SQLite file, drawer_classify_logic.db, which is
 * copied from the app's assets. getInstance creates a single instance lazily; its constructor
 * copies the asset when the file is absent and stores DB_VERSION in the launcher preferences.
 * upgradeDatabase later replaces an existing file when the stored version is lower.
 * loadAppCategories and loadLabelItems each open the database, read one whole table and close it
 * again, producing the package map and the label list that AppClassifier.classify takes.
 */
package com.nd.hilauncherdev.drawer.classify;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ClassifyDatabase {

	public static final String ID_COLUMN = "_id";
	public static final String TITLE_COLUMN = "title";
	public static final String TITLE_KEY = "title";
	public static final String PACKAGE_COLUMN = "package";
	public static final String CATEGORY_COLUMN = "category";

	public static final String APP_ITEMS_QUERY = "select * from app_items";
	public static final String LABEL_ITEMS_QUERY = "select * from app_label_items";

	public static final String APP_TABLE = "app_items";
	public static final String LABEL_TABLE = "app_label_items";
	public static final String DB_NAME = "drawer_classify_logic.db";
	
	private static final int DB_VERSION = 2;
	private static final String DB_BASE_NAME = "drawer_classify_logic";	// 文件名
	/**
	 * The package name is placed inside quotes, so buildCategoryQuery must escape it first.
	 */
	private static final String CATEGORY_QUERY_FORMAT = "select category from "
			+ APP_TABLE + " where package= '%s'";

	private static ClassifyDatabase instance;

	/**
	 * Build an SQL query to find the category for one package.
	 * 
	 * @param packageName
	 *            package name for the app to query
	 * @return SQL command to query the app's category
	 */
	public static final String buildCategoryQuery(String packageName) {
		// Escape single quotes so the name stays inside the SQL string literal
		String escapedName = packageName == null ? null : packageName.replace("'", "''");
		// Doubling the quotes keeps the name inside the literal; for example "it's" gives "select
		// category from app_items where package= 'it''s'". A null name is formatted as the text
		// null.
		return String.format(CATEGORY_QUERY_FORMAT, escapedName);
	}
	
	public static ClassifyDatabase getInstance(Context context) {
		// The first context passed in is the one used to copy the file; later calls return the
		// same instance and ignore their argument.
		if (instance == null) {
			instance = new ClassifyDatabase(context);
		}
		return instance;
	}

	private ClassifyDatabase(Context context) {
		//判断一下数据文件是否存在，不存在就执行拷贝任务
		initDatabase(context);
	}

	/**
	 * 取出分类规则库中所有app的标签
	 * */
	public HashMap loadAppCategories(Context context) {

		SQLiteDatabase mDb = null;
		Cursor mCursor = null;
		HashMap appCategories = null;
		try {
			mDb = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE,
					null);
			mCursor = mDb.rawQuery(APP_ITEMS_QUERY, null);

			// An empty table or any exception leaves the result null, which makes classify return
			// false.
			if (mCursor != null && mCursor.getCount() > 0) {
				appCategories = new HashMap();
				while (mCursor.moveToNext()) {
					String packageName = mCursor.getString(mCursor
							.getColumnIndex(PACKAGE_COLUMN));
					int category = mCursor.getInt(mCursor
							.getColumnIndex(CATEGORY_COLUMN));
					// Keys are the package strings as stored, and classify looks them up by the
					// normalized name; if a package appears in more than one row, the later row
					// wins.
					appCategories.put(packageName,category);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
			if (mDb != null) {
				mDb.close();
			}
		}

		return appCategories;
	}

	/**
	 * 取出标签库中所有字符串视为标签
	 * */
	public ArrayList loadLabelItems(Context context) {

		SQLiteDatabase mDb = null;
		Cursor mCursor = null;
		// Unlike loadAppCategories, this never returns null: a failure yields an empty list or the
		// rows read before it.
		ArrayList mLabelItems = new ArrayList();
		try {
			mDb = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE,
					null);
			mCursor = mDb.rawQuery(LABEL_ITEMS_QUERY, null);

			if (mCursor != null) {
				// A missing column throws here, and the catch below turns that into an empty list.
				int titleColumn = mCursor
						.getColumnIndexOrThrow(TITLE_KEY);
				int categoryColumn = mCursor.getColumnIndexOrThrow(CATEGORY_COLUMN);
				while (mCursor.moveToNext()) {
					LabelEntry label = new LabelEntry();
					String title = mCursor.getString(titleColumn);
					label.category = mCursor.getInt(categoryColumn);
					// Titles are lowercased once here so that matchLabelCategory can compare them
					// with a lowercased label; a null title throws and stops the loop.
					label.title = title.toLowerCase();
					mLabelItems.add(label);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
			if (mDb != null) {
				mDb.close();
			}
		}

		return mLabelItems;
	}

	/**
	 * 把分类规则数据库文件复制到适当的位置
	 * */
	private void initDatabase(Context context) {
		try {
			// Built from the database path that openOrCreateDatabase uses, so the copied file is
			// the one the loaders open.
			String dbParentPath = context.getDatabasePath(DB_NAME).getParent() + "/";
			File dbFile = new File(dbParentPath, DB_NAME);
			if (!dbFile.exists()) {
				// The version is recorded only when the copy is attempted, so an existing file
				// keeps whatever version was stored before.
				FileUtils2.copyAssetToDirectory(context, DB_BASE_NAME, dbParentPath, false);
				LauncherPreferences.getInstance().setSmartClassifyDatabaseVersion(DB_VERSION);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 升级规则数据库
	 */
	public void upgradeDatabase(Context context) {
		// Replaces the file only when it already exists; if it is missing, nothing is copied and
		// the stored version stays lower.
		if (LauncherPreferences.getInstance().getSmartClassifyDatabaseVersion() < DB_VERSION) {
			try {
				String dbParentPath = context.getDatabasePath(DB_NAME).getParent() + "/";
				File dbFile = new File(dbParentPath, DB_NAME);
				if (dbFile.exists() && dbFile.isFile()) {
					// The old file is deleted before the copy, so a failed copy leaves no database
					// until initDatabase runs for a new instance.
					dbFile.delete();
					FileUtils2.copyAssetToDirectory(context, DB_BASE_NAME, dbParentPath, false);
					LauncherPreferences.getInstance().setSmartClassifyDatabaseVersion(DB_VERSION);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
}
