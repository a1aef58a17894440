package com.nd.hilauncherdev.theme.module;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.theme.db.ThemeDatabase;
import com.nd.hilauncherdev.theme.series2.ThemeManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 已安装的模块(Module表)与当前所用的模块(CurrentTheme表). CurrentTheme中没有某类模块时, 那类模块取自当前主题
 */
public class ThemeModuleChecker {

	private static ThemeModuleChecker instance;

	public static synchronized ThemeModuleChecker getInstance() {
		if (instance == null) {
			instance = new ThemeModuleChecker();
		}
		return instance;
	}

	private Context getContext() {
		return LauncherConstants.getApplicationContext();
	}

	/**
	 * 应用整个主题: 清掉各类模块的单独选择, 都改用这个主题的
	 */
	public void setCurrentTheme(String themeId) {
		ThemeDatabase db = ThemeDatabase.getInstance(getContext());
		try {
			db.execSQL("delete from CurrentTheme");
		} finally {
			db.close();
		}
	}

	public void onThemeApplied(String themeId) {
		setCurrentTheme(themeId);
	}

	/**
	 * 把每项记为它那类模块的当前模块
	 */
	public void applyModules(List modules) {
		ThemeDatabase db = ThemeDatabase.getInstance(getContext());
		try {
			for (Object o : modules) {
				ThemeModuleItem item = (ThemeModuleItem) o;
				if (item == null || item.getKey() == null) {
					continue;
				}
				ContentValues values = new ContentValues();
				values.put("module_key", item.getKey());
				values.put("module_theme_id", item.getId());
				values.put("module_pkg_name", item.getPgk());
				values.put("module_type", item.getType());
				db.getWritableDatabase().replace("CurrentTheme", null, values);
			}
		} finally {
			db.close();
		}
	}

	/**
	 * 某类模块的当前模块, 没有单独选过时为null
	 */
	public ThemeModuleItem getCurrentModule(String key) {
		ThemeDatabase db = ThemeDatabase.getInstance(getContext());
		Cursor cursor = null;
		try {
			cursor = db.query("select module_theme_id, module_pkg_name, module_type from CurrentTheme where module_key=?", new String[]{key});
			if (!cursor.moveToFirst()) {
				return null;
			}
			ThemeModuleItem item = new ThemeModuleItem();
			item.setKey(key);
			item.setId(cursor.getString(0));
			item.setPgk(cursor.getString(1));
			item.setType(cursor.getInt(2));
			return item;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
	}

	/**
	 * 某类的已安装模块, 新装的在前
	 */
	public List getModules(String key) {
		return queryModules("select * from Module where module_key=? order by install_time desc", new String[]{key});
	}

	/**
	 * id对应的已安装模块, 没有时为null
	 */
	public ThemeModule getModule(String moduleId) {
		List modules = queryModules("select * from Module where module_id=?", new String[]{moduleId});
		return modules.isEmpty() ? null : (ThemeModule) modules.get(0);
	}

	private List queryModules(String sql, String[] args) {
		List modules = new ArrayList();
		ThemeDatabase db = ThemeDatabase.getInstance(getContext());
		Cursor cursor = null;
		try {
			cursor = db.query(sql, args);
			while (cursor.moveToNext()) {
				ThemeModule module = new ThemeModule();
				module.setId(cursor.getString(cursor.getColumnIndex("module_id")));
				module.setKey(cursor.getString(cursor.getColumnIndex("module_key")));
				module.setName(cursor.getString(cursor.getColumnIndex("name")));
				module.setTitle(cursor.getString(cursor.getColumnIndex("name")));
				module.setGuarded(cursor.getInt(cursor.getColumnIndex("guarded")) == 1,
						cursor.getInt(cursor.getColumnIndex("guarded_version")));
				module.setRequiredVersion(cursor.getInt(cursor.getColumnIndex("launcher_min_version")));
				modules.add(module);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
		return modules;
	}

	/**
	 * 主题(kind 0)或模块(kind 1)是否正被使用
	 */
	public boolean isInUse(String id, int kind) {
		if (kind == 0 && id != null && id.equals(ThemeManager.getInstance(getContext()).getCurrentThemeId())) {
			return true;
		}
		ThemeDatabase db = ThemeDatabase.getInstance(getContext());
		Cursor cursor = null;
		try {
			cursor = db.query("select module_key from CurrentTheme where module_theme_id=?", new String[]{id});
			return cursor.getCount() > 0;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
	}

	/**
	 * 模块目录name是否已登记在Module表
	 */
	public boolean isInstalled(ThemeDatabase db, String key, String name) {
		Cursor cursor = db.query("select module_id from Module where module_key=? and module_id=?", new String[]{key, name});
		try {
			return cursor.getCount() > 0;
		} finally {
			cursor.close();
		}
	}

	public void updateThemeVersion(String themeId, String versionNo) {
		updateColumn("update Theme set Version=? where ID=?", versionNo, themeId);
	}

	public void updateModuleVersion(String moduleId, String versionNo) {
		updateColumn("update Module set version_name=? where module_id=?", versionNo, moduleId);
	}

	private void updateColumn(String sql, String value, String id) {
		ThemeDatabase db = ThemeDatabase.getInstance(getContext());
		try {
			db.getWritableDatabase().execSQL(sql, new Object[]{value, id});
		} finally {
			db.close();
		}
	}

	/**
	 * 升级: 当前主题不在了(默认主题除外)时, 退回默认主题
	 */
	public void checkThemeModules() {
		ThemeManager themeManager = ThemeManager.getInstance(getContext());
		String themeId = themeManager.getCurrentThemeId();
		if (!"0".equals(themeId) && !isThemeInstalled(themeId)) {
			themeManager.saveCurrentTheme("0");
			setCurrentTheme("0");
		}
	}

	/**
	 * 升级: 去掉取自已不在的主题或模块的当前模块
	 */
	public void checkSkinModules() {
		ThemeDatabase db = ThemeDatabase.getInstance(getContext());
		List stale = new ArrayList();
		Cursor cursor = null;
		try {
			cursor = db.query("select module_key, module_theme_id from CurrentTheme");
			while (cursor.moveToNext()) {
				String id = cursor.getString(1);
				if (!"0".equals(id) && !isThemeInstalled(id) && getModule(id) == null) {
					stale.add(cursor.getString(0));
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		try {
			for (Iterator it = stale.iterator(); it.hasNext(); ) {
				db.getWritableDatabase().delete("CurrentTheme", "module_key=?", new String[]{(String) it.next()});
			}
		} finally {
			db.close();
		}
	}

	/**
	 * 升级: 去掉目录已不在的模块
	 */
	public void checkModuleResources() {
		List modules = queryModules("select * from Module", null);
		ThemeDatabase db = ThemeDatabase.getInstance(getContext());
		try {
			for (Object o : modules) {
				ThemeModule module = (ThemeModule) o;
				File dir = new File(LauncherConstants.MODULE_DIR + module.getKey().replace("@", "/") + "/" + module.getId());
				if (!dir.isDirectory()) {
					db.getWritableDatabase().delete("Module", "module_key=? and module_id=?", new String[]{module.getKey(), module.getId()});
				}
			}
		} finally {
			db.close();
		}
	}

	private boolean isThemeInstalled(String themeId) {
		ThemeDatabase db = ThemeDatabase.getInstance(getContext());
		Cursor cursor = null;
		try {
			cursor = db.query("select ID from Theme where ID=?", new String[]{themeId});
			return cursor.getCount() > 0;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
	}
}
