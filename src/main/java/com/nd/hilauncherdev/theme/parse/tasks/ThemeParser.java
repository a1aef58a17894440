package com.nd.hilauncherdev.theme.parse.tasks;

import android.content.ContentValues;
import android.content.Context;

import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.FileUtils2;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.theme.db.ThemeDatabase;
import com.nd.hilauncherdev.theme.exception.PandaDesktopException;
import com.nd.hilauncherdev.theme.info.SceneTheme;
import com.nd.hilauncherdev.theme.info.ThemeBase;
import com.nd.hilauncherdev.theme.parse.config.ThemeConfig;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 解析主题包: apt包是zip, 解压到主题目录下以主题id为名的文件夹, 其中的panda_theme.xml为主题配置;
 * 主题apk的配置在包内assets的panda_theme.xml.
 */
public class ThemeParser {

	private static ThemeParser instance;

	public static synchronized ThemeParser getInstance() {
		if (instance == null) {
			instance = new ThemeParser();
		}
		return instance;
	}

	/**
	 * 解压apt包并读入其配置, 返回的主题还没存库
	 */
	public ThemeBase parseTheme(String aptPath) throws PandaDesktopException {
		Context context = LauncherConstants.getApplicationContext();
		String tmpDir = LauncherConstants.THEME_DIR + "tmp_" + System.currentTimeMillis() + "/";
		if (FileUtils2.unzip(aptPath, tmpDir, true) == null) {
			FileUtils.deletePath(tmpDir);
			throw new PandaDesktopException("bad theme package: " + aptPath);
		}
		ThemeConfig config = ThemeConfig.parse(new File(tmpDir + "panda_theme.xml"));
		if (config == null || config.getValue("id") == null) {
			new RemoveCacheTask(this, tmpDir).run();
			throw new PandaDesktopException("no theme config in " + aptPath);
		}
		String themeId = config.getValue("id").replace(" ", "_");
		if (themeId.contains("/") || themeId.equals(".") || themeId.equals("..")) {
			new RemoveCacheTask(this, tmpDir).run();
			throw new PandaDesktopException("bad theme id in " + aptPath);
		}
		String themeDir = LauncherConstants.THEME_DIR + themeId;
		new RemoveDirTask(this, themeDir).run();
		if (!new File(tmpDir).renameTo(new File(themeDir))) {
			new RemoveCacheTask(this, tmpDir).run();
			throw new PandaDesktopException("cannot install theme to " + themeDir);
		}
		SceneTheme theme = new SceneTheme(context);
		theme.readConfig(config);
		return theme;
	}

	/**
	 * 读入主题目录下的主题
	 */
	public ThemeBase loadTheme(Context context, String themeId) throws PandaDesktopException {
		try {
			return new SceneTheme(context, themeId, true);
		} catch (IllegalArgumentException e) {
			throw new PandaDesktopException(e.getMessage());
		}
	}

	/**
	 * 读入主题apk的配置, 返回的主题还没存库; 不是主题apk时为null
	 */
	public ThemeBase parsePackage(Context context, String packageName) {
		InputStream in = null;
		try {
			in = context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY).getAssets().open("panda_theme.xml");
			ThemeConfig config = ThemeConfig.parse(in);
			SceneTheme theme = new SceneTheme(context);
			theme.setId(packageName);
			theme.setIdFlag(packageName);
			theme.setPath(packageName);
			theme.readConfig(config);
			theme.setId(packageName);
			theme.setType(ThemeBase.TYPE_APK);
			theme.loadFromMap(config.getValues());
			return theme;
		} catch (Exception e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					// ignore
				}
			}
		}
	}

	/**
	 * 主题apk中的天气皮肤包(raw资源weather)拷到主题目录的weather.nwa
	 */
	public static void extractWeather(String themeId) {
		String dir = LauncherConstants.THEME_DIR + themeId + "/";
		if (new File(dir + "weather.nwa").exists()) {
			return;
		}
		try {
			Context themeContext = LauncherConstants.getApplicationContext().createPackageContext(themeId, Context.CONTEXT_IGNORE_SECURITY);
			int weatherId = themeContext.getResources().getIdentifier("weather", "raw", themeId);
			if (weatherId != 0) {
				new File(dir).mkdirs();
				FileUtils.copyStream(themeContext.getResources().openRawResource(weatherId), dir + "weather.nwa");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 天气皮肤包weather.nwa(zip)解压为天气模块themeId并登记
	 */
	public static void parseWeather(String dir, String themeId) {
		File nwa = new File(dir + "weather.nwa");
		if (!nwa.exists()) {
			return;
		}
		String moduleDir = LauncherConstants.MODULE_DIR + "weather/" + themeId + "/";
		if (FileUtils2.unzip(nwa.getAbsolutePath(), moduleDir, true) == null) {
			return;
		}
		ThemeDatabase db = ThemeDatabase.getInstance(LauncherConstants.getApplicationContext());
		try {
			db.getWritableDatabase().delete("Module", "module_key=? and module_id=?", new String[]{"weather", themeId});
			ContentValues values = new ContentValues();
			values.put("module_id", themeId);
			values.put("module_key", "weather");
			values.put("name", themeId);
			values.put("install_time", System.currentTimeMillis());
			db.getWritableDatabase().insert("Module", null, values);
		} finally {
			db.close();
		}
	}

	/**
	 * 目录下(含子目录)所有的collectall.dtc文件
	 */
	List collectDtcFiles(File dir, String rootPath) {
		List dtcPaths = new ArrayList();
		dir.listFiles(new CollectDtcFilter(this, dtcPaths, rootPath));
		return dtcPaths;
	}

	/**
	 * 删去主题目录
	 */
	public void removeTheme(String themeId) {
		new RemoveThemeTask(this, LauncherConstants.THEME_DIR + themeId.replace(" ", "_")).run();
	}
}
