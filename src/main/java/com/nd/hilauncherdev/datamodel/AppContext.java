package com.nd.hilauncherdev.datamodel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.dalneno.android.launcher91.BuildConfig;

import java.io.File;
import java.util.Locale;

/**
 * 全局环境：应用上下文、当前桌面、目录与全局开关
 */
public class AppContext {

	public static String PKG_NAME = BuildConfig.APPLICATION_ID;

	public static String BASE_DIR_SHORT = "PandaHome2";

	public static String BASE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + BASE_DIR_SHORT;

	public static final String NO_MEDIA = BASE_DIR + "/.nomedia";

	public static String THEME_DIR = BASE_DIR + "/Themes/";

	public static String THEME_THUMB_DIR = THEME_DIR + "thumb/";

	public static final String FONT_DIR = BASE_DIR + "/Fonts/";

	public static String CACHES_HOME = BASE_DIR + "/caches/";

	public static final String CACHES_HOME_MARKET = CACHES_HOME + "91space/";

	public static String DOWNLOAD_DIR = BASE_DIR + "/Downloads/";

	public static String WIFI_DOWNLOAD_PATH = BASE_DIR + "/WifiDownload/";

	public static final String PLUGIN_DIR = BASE_DIR + "/plugin/";

	public static final String WIDGET_PLUGIN_DIR = BASE_DIR + "/widget/plugin/";

	public static final String SHARE_DIR = BASE_DIR + "/share/";

	public static final String BACKUP_DIR = BASE_DIR + "/Backup/";

	public static final String EXCEPTION_BACKUP_DIR = BACKUP_DIR + "exception/";

	public static final String BASE_DIR_91CLOCKWEATHER = BASE_DIR + "/91ClockWeather/";

	/** 配置表中记录授权结果的键 */
	public static final String LAUNCHER_IS_LICENSED = "launcher_is_licensed";

	/** 图标文字最小测量高度 */
	public static int defaultFontMeasureSize = 0;

	/** 图标蒙板、底板、前景 */
	public static Bitmap iconMask, iconBackground, iconFrontground;

	protected static Context applicationContext;

	protected static Activity mLauncher;

	private static LauncherProxy launcherProxy;

	private static boolean onScene = false;

	public static void setApplicationContext(Context context) {
		applicationContext = context.getApplicationContext();
	}

	public static Context getApplicationContext() {
		return applicationContext;
	}

	public static void setLauncher(Activity launcher) {
		mLauncher = launcher;
	}

	public static String getBaseDir() {
		return BASE_DIR;
	}

	public static void setLauncherProxy(LauncherProxy proxy) {
		launcherProxy = proxy;
	}

	public static LauncherProxy getLauncherProxy() {
		return launcherProxy;
	}

	/** 当前语言是否中文 */
	public static boolean isZh() {
		return Locale.getDefault().getLanguage().equals("zh");
	}

	/** 当前是否处于情景桌面 */
	public static boolean isOnScene() {
		return onScene;
	}

	public static void setOnScene(boolean scene) {
		onScene = scene;
	}

	/** 帐号登录不在本程序中，始终未登录 */
	public static boolean isLoggedIn() {
		return false;
	}

	/** 加载抽屉插件前确保插件目录存在 */
	public static void prepare() {
		new File(PLUGIN_DIR).mkdirs();
		new File(WIDGET_PLUGIN_DIR).mkdirs();
	}

	/** 刷新我的手机插件前确保插件目录存在 */
	public static void refresh() {
		prepare();
	}
}
