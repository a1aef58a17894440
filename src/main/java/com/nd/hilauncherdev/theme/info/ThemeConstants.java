package com.nd.hilauncherdev.theme.info;

import java.util.HashMap;

/**
 * 主题资源常量, 及资源名到主题包内文件夹的映射
 */
public class ThemeConstants {

	/** 文件夹默认背景 */
	public static final String DEFAULT_FOLDER_BACKGROUND = "panda_folder_background";

	/** 指示灯横线及其高亮 */
	public static final String LIGHT_LINE = "ui_indicator_lightline";
	public static final String LIGHT_HL_LINE = "ui_indicator_hl_lightline";

	public static final String CAMERA_INTENT_URI = "#Intent;action=android.media.action.STILL_IMAGE_CAMERA;end";

	public static final String THEME_INTENT_URI = "#Intent;component=com.dalneno.android.launcher91/com.nd.android.pandahome2.manage.shop.ThemeShopMainActivity;end";
	public static final String THEME_SHOP_INTENT_URI = "#Intent;component=com.dalneno.android.launcher91/com.dalneno.android.launcher91.themeshop.activity.TSLoadingActivity;end";
	public static final String safeCenterIntent = "#Intent;component=com.dalneno.android.launcher91/com.nd.hilauncherdev.safecenter.SafeCenterActivity;end";
	public static final String myCleanerIntent = "#Intent;component=com.dalneno.android.launcher91/com.nd.hilauncherdev.myphone.mycleaner.MyCleanerActivity;end";

	/** 主题可替换图标的系统应用, "包名|小写类名" */
	public static final String[] APP_KEYS = {
			"com.android.contacts|com.android.contacts.dialtactsactivity",
			"com.android.contacts|com.android.contacts.dialtactscontactsentryactivity",
			"com.android.mms|com.android.mms.ui.conversationlist",
			"com.android.browser|com.android.browser.browseractivity",
			"com.android.camera|com.android.camera.camera",
			"com.android.camera|com.android.camera.gallerypicker",
			"com.android.alarmclock|com.android.alarmclock.alarmclock",
			"com.android.calculator2|com.android.calculator2.calculator",
			"com.android.music|com.android.music.musicbrowseractivity",
			"com.android.calendar|com.android.calendar.calendaractivity",
			"com.android.email|com.android.email.activity.welcome",
			"com.android.settings|com.android.settings.settings",
	};

	/** 选择系统应用的界面, 由LauncherConfig从资源读入 */
	public static String themeAppSelectActivity;

	/** 打开所选的拨号、联系人、短信、浏览器的intent, init()时生成 */
	public static String DIAL;
	public static String CONTACTS;
	public static String SMS;
	public static String MMS;
	public static String BROWSER;

	/** 资源名 -> 所在文件夹 */
	protected static final HashMap iconFolderMap = new HashMap();
	protected static final HashMap imageFolderMap = new HashMap();
	protected static final HashMap fingerEffectFolderMap = new HashMap();

	public static void init() {
		DIAL = appSelectIntent("", "action=android.intent.action.DIAL;");
		CONTACTS = appSelectIntent("content://contacts/people", "action=android.intent.action.VIEW;");
		SMS = appSelectIntent("", "action=android.intent.action.MAIN;");
		MMS = SMS;
		BROWSER = appSelectIntent("http://www.google.com", "");
	}

	/**
	 * The chooser started on data and action, in the form the all-apps list gives its web selector;
	 * IntentDefaults keeps the picks under these forms.
	 */
	private static String appSelectIntent(String data, String action) {
		return data + "#Intent;" + action + "launchFlags=0x10000000;component=com.dalneno.android.launcher91/" + themeAppSelectActivity + ";B.is_always_select=false;end";
	}

	public void initMaps() {
		imageFolderMap.put(DEFAULT_FOLDER_BACKGROUND, "home");
		imageFolderMap.put(LIGHT_LINE, "home");
		imageFolderMap.put(LIGHT_HL_LINE, "home");
		imageFolderMap.put("wallpaper", "wallpaper");
	}

	/**
	 * 资源所在的文件夹, 图标在"icons", 其他图片按映射表, 都没有时为null
	 */
	public static String getFolder(String resName) {
		String folder = (String) iconFolderMap.get(resName);
		if (folder == null) {
			folder = (String) imageFolderMap.get(resName);
		}
		if (folder == null) {
			folder = (String) fingerEffectFolderMap.get(resName);
		}
		return folder;
	}
}
