package com.nd.hilauncherdev.theme;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.theme.db.ThemeDatabase;
import com.nd.hilauncherdev.theme.info.SceneTheme;
import com.nd.hilauncherdev.theme.info.SceneThemeLoader;
import com.nd.hilauncherdev.theme.info.ThemeActions;
import com.nd.hilauncherdev.theme.info.ThemeBase;
import com.nd.hilauncherdev.theme.parse.tasks.ThemeParser;
import com.nd.hilauncherdev.theme.series2.ThemeManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 主题管理: 持有当前主题, 按id取已安装的主题, 取当前主题的资源; 应用与删除交给注册的ThemeController.
 */
public class ThemeManager2 {

	private static ThemeManager2 instance;

	private ThemeController controller = new ThemeController();

	private ThemeBase currentTheme;

	/** 读过的主题, id -> ThemeBase */
	private final HashMap themeCache = new HashMap();

	public static synchronized ThemeManager2 getInstance() {
		if (instance == null) {
			instance = new ThemeManager2();
		}
		return instance;
	}

	public void register(ThemeController controller) {
		this.controller = controller;
	}

	private Context getContext() {
		return LauncherConstants.getApplicationContext();
	}

	// ------------------------------ 当前主题 ------------------------------

	/**
	 * 读入记录的当前主题; 它已不在时用默认主题
	 */
	public synchronized void loadCurrentTheme() {
		String themeId = ThemeManager.getInstance(getContext()).getCurrentThemeId();
		currentTheme = controller.createThemeCacheFor(themeId, false);
	}

	public synchronized ThemeBase getCurrentTheme() {
		if (currentTheme == null) {
			loadCurrentTheme();
		}
		return currentTheme;
	}

	/**
	 * 读入主题作为当前主题
	 */
	public synchronized void loadTheme(ThemeDatabase db, String themeId) {
		themeCache.remove(themeId);
		currentTheme = controller.createThemeCacheFor(themeId, false);
	}

	public void applyThemeInfo(ThemeDatabase db, String themeId) {
		loadTheme(db, themeId);
	}

	/**
	 * 按记录的当前主题重新读入
	 */
	public synchronized void refreshTheme() {
		themeCache.clear();
		loadCurrentTheme();
	}

	public void reloadThemeInfo() {
		refreshTheme();
	}

	public synchronized void reset() {
		themeCache.clear();
		currentTheme = null;
	}

	public synchronized void clearThemeCache(String themeId) {
		themeCache.remove(themeId);
		if (currentTheme != null && currentTheme.getId().equals(themeId)) {
			currentTheme = null;
		}
	}

	/**
	 * 当前主题若属于情景sceneId, 返回{当前主题id}, 否则为{""}
	 */
	public String[] getAppliedTheme(Context context, String sceneId) {
		ThemeBase theme = getCurrentTheme();
		if (theme instanceof SceneTheme && theme.isCustomTheme() && ((SceneTheme) theme).getSceneId().equals(sceneId)) {
			return new String[]{theme.getId()};
		}
		return new String[]{""};
	}

	// ------------------------------ 已安装的主题 ------------------------------

	/**
	 * 已安装的主题, 没有时为null; "0"为默认主题
	 */
	public synchronized ThemeBase getThemeById(String themeId) {
		if (themeId == null) {
			return null;
		}
		if ("0".equals(themeId)) {
			return controller.createThemeCache();
		}
		ThemeBase theme = (ThemeBase) themeCache.get(themeId);
		if (theme == null && isThemeInstalled(getContext(), themeId)) {
			theme = controller.createThemeCacheFor(themeId, false);
			themeCache.put(themeId, theme);
		}
		return theme;
	}

	public ThemeBase getTheme(String themeId) {
		return getThemeById(themeId);
	}

	/**
	 * 由某个文件(如apt包)装入的主题: 按其路径或不带扩展名的文件名找, 没有时为null
	 */
	public ThemeBase getThemeByPath(String path) {
		String name = new File(path).getName();
		int dot = name.lastIndexOf('.');
		if (dot > 0) {
			name = name.substring(0, dot);
		}
		String themeId = queryString("select ID from Theme where PATH=? or ID=?", new String[]{path, name});
		return themeId == null ? null : getThemeById(themeId);
	}

	public ThemeBase findTheme(String path) {
		return getThemeByPath(path);
	}

	public boolean isThemeInstalled(Context context, String themeId) {
		if ("0".equals(themeId)) {
			return true;
		}
		return queryString("select ID from Theme where ID=?", new String[]{themeId}) != null;
	}

	/**
	 * 名称(中文或英文)为themeName的主题的id, 没有时为null
	 */
	public String getThemeIdByName(Context context, String themeName) {
		return queryString("select ID from Theme where NAME=? or EN_NAME=?", new String[]{themeName, themeName});
	}

	private String queryString(String sql, String[] args) {
		ThemeDatabase db = ThemeDatabase.getInstance(getContext());
		Cursor cursor = null;
		try {
			cursor = db.query(sql, args);
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
	}

	// ------------------------------ 安装、应用与删除 ------------------------------

	/**
	 * 装入apt主题包, 返回主题id, 失败时为null
	 */
	public String installAptTheme(String aptPath) {
		try {
			ThemeBase theme = ThemeParser.getInstance().parseTheme(aptPath);
			clearThemeCache(theme.getId());
			int result = theme.load();
			return result == 1 || result == -2 ? theme.getId() : null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public String getThemeIdFromApt(String aptPath) {
		return installAptTheme(aptPath);
	}

	/**
	 * 登记主题目录下的一个主题文件夹
	 */
	public void importTheme(Context context, File themeDir) throws Exception {
		ThemeParser.getInstance().loadTheme(context, themeDir.getName()).save();
	}

	/**
	 * 登记模块目录下的一个模块文件夹
	 */
	public void installModule(Context context, String moduleKey, File moduleDir) {
		ThemeDatabase db = ThemeDatabase.getInstance(context);
		try {
			ContentValues values = new ContentValues();
			values.put("module_id", moduleDir.getName());
			values.put("module_key", moduleKey);
			values.put("name", moduleDir.getName());
			values.put("install_time", System.currentTimeMillis());
			db.getWritableDatabase().insert("Module", null, values);
		} finally {
			db.close();
		}
	}

	/**
	 * 应用主题. 应用期间isApplyingTheme为真
	 */
	public void applyTheme(Context context, String themeId, boolean killProcess, boolean isKeepCurrentPackage,
						   boolean isRestartLauncher, boolean applyScene, boolean changeRolling) {
		ThemeManager themeManager = ThemeManager.getInstance(context);
		themeManager.setApplyingTheme(true);
		try {
			controller.applyTheme(context, themeId, killProcess, isKeepCurrentPackage, isRestartLauncher, applyScene, changeRolling);
		} finally {
			themeManager.setApplyingTheme(false);
		}
	}

	public void applyTheme(Context context, String themeId, boolean killProcess, boolean isKeepCurrentPackage,
						   boolean isRestartLauncher, boolean changeRolling) {
		applyTheme(context, themeId, killProcess, isKeepCurrentPackage, isRestartLauncher, false, changeRolling);
	}

	/**
	 * 把当前主题(id和目录)告诉packageName(为null时告诉所有的); 收方按packageName认领
	 */
	public void applyTheme(Context context, String packageName) {
		notifyThemeApplied(context, packageName);
	}

	public void notifyThemeApplied(Context context, String packageName) {
		Intent intent = new Intent(ThemeActions.intentCurrentThemeInfo);
		intent.putExtra("themeid", getCurrentTheme().getThemeId());
		intent.putExtra("skinPath", getCurrentTheme().getThemeDir());
		intent.putExtra("packageName", packageName);
		context.sendBroadcast(intent);
	}

	/**
	 * 主题apk问当前主题时回答它
	 */
	public void askTheme(Context context, String packageName) {
		notifyThemeApplied(context, packageName);
	}

	public void applyThemeModules(Context context, List modules, String themeId, boolean backToHome) {
		controller.applyThemeModules(context, modules, themeId, backToHome);
	}

	public void applyModules(Context context, List modules, String themeId, boolean backToHome) {
		applyThemeModules(context, modules, themeId, backToHome);
	}

	public void removeTheme(Context context, String themeId) {
		controller.removeTheme(context, themeId);
	}

	public boolean deleteTheme(Context context, String themeId) {
		return controller.deleteTheme(context, themeId);
	}

	/**
	 * 删去主题的记录和目录; 删的是当前主题时退回默认主题
	 */
	public void uninstallTheme(Context context, String themeId) {
		if (themeId == null || "0".equals(themeId)) {
			return;
		}
		ThemeBase theme = getThemeById(themeId);
		controller.deleteTheme(context, themeId);
		if (theme != null && theme.getType() != ThemeBase.TYPE_APK) {
			ThemeParser.getInstance().removeTheme(theme.getPath());
		}
		if (themeId.equals(ThemeManager.getInstance(context).getCurrentThemeId())) {
			ThemeManager.getInstance(context).saveCurrentTheme("0");
			reset();
		}
	}

	/**
	 * 主题apk被卸载
	 */
	public void onThemePackageRemoved(Context context, String packageName) {
		if (isThemeInstalled(context, packageName)) {
			removeTheme(context, packageName);
		}
	}

	// ------------------------------ 当前主题的资源 ------------------------------

	public ThemeBase getThemeContext() {
		return getCurrentTheme();
	}

	public ThemeBase getThemeResource() {
		return getCurrentTheme();
	}

	public SceneThemeLoader getIconLoader() {
		return getCurrentTheme().getThemeLoader();
	}

	/** 当前主题的图片, 主题里没有时用桌面自带的 */
	public Drawable getThemeDrawable(String key) {
		return getDrawable(key, true);
	}

	public Drawable getDrawable(String key) {
		return getDrawable(key, true);
	}

	public Drawable getDrawableByResName(String key) {
		return getDrawable(key, true);
	}

	/**
	 * @param useDefault 主题里没有时是否用桌面自带的
	 */
	public Drawable getDrawable(String key, boolean useDefault) {
		return getCurrentTheme().getThemeResources().getDrawable(key, useDefault);
	}

	public Drawable getDrawable(String key, boolean preview, boolean scale) {
		return getCurrentTheme().getDrawable(key, preview, scale);
	}

	public Drawable getIcon(String key) {
		return getIconLoader().loadIcon(key, true, false);
	}

	/** 当前主题为应用画的图标, 没有时为null */
	public Drawable getThemeIcon(String appKey) {
		return getIconLoader().getAppIcon(appKey, false);
	}

	public Drawable getAppIcon(String appKey) {
		return getThemeIcon(appKey);
	}

	/** 当前主题配置的值(颜色等), 没有时为null */
	public String getColorValue(String key) {
		return getCurrentTheme().getConfigValue(key);
	}

	public String getThemeValue(String key) {
		return getColorValue(key);
	}

	public String getString(String key) {
		return getColorValue(key);
	}

	/** 图标遮罩的样式 */
	public int getMaskType() {
		return StringUtils.parseInt(getColorValue("mask_type"), 0);
	}

	/** 主题是否用横线样式的屏幕指示灯 */
	public boolean isThemeLineBar() {
		return "1".equals(getColorValue("line_bar"));
	}

	/**
	 * 当前主题中key的图标数据: KeyConfig中存的, 否则为主题图片的PNG; 都没有时为null
	 */
	public byte[] getConfigBytes(String key) {
		ThemeDatabase db = ThemeDatabase.getInstance(getContext());
		Cursor cursor = null;
		try {
			cursor = db.query("select ICON from KeyConfig where ThemeID=? and AppID=?", new String[]{getCurrentTheme().getId(), key});
			if (cursor.moveToFirst() && cursor.getBlob(0) != null) {
				return cursor.getBlob(0);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
		Drawable drawable = getDrawable(key, true);
		if (!(drawable instanceof BitmapDrawable)) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		((BitmapDrawable) drawable).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/**
	 * 把主题图片设为view的背景; mode为1时主题里没有就用桌面自带的, 都没有时不动
	 */
	public void applyBackground(String key, View view, int mode) {
		Drawable drawable = getDrawable(key, mode == 1);
		if (drawable != null) {
			view.setBackgroundDrawable(drawable);
		}
	}
}
