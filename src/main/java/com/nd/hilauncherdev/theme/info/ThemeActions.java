package com.nd.hilauncherdev.theme.info;

import com.nd.hilauncherdev.launcher.config.LauncherConstants;

/**
 * 主题相关的广播action
 */
public class ThemeActions {

	/** 应用主题, 充电锁屏也收这个action */
	public static final String ACTION_APPLY_THEME = "com.nd.android.pandahome.THEME_INFO";
	public static final String APPLY_THEME_ACTION = ACTION_APPLY_THEME;
	public static final String THEME_APPLY_ACTION = ACTION_APPLY_THEME;

	/** 主题应用完成 */
	public static final String ACTION_THEME_DONE = "nd.pandahome.internal.theme.done";

	/** 本地主题有增删, 主题列表需要刷新 */
	public static final String ACTION_THEME_REFRESH = "com.dalneno.launcher.ssaver_THEME_REFRESH";

	public static final String ACTION_THEME_LIST_REFRESH = "nd.pandahome.internal.theme.list.refresh";
	public static final String THEME_LIST_REFRESH = ACTION_THEME_LIST_REFRESH;

	public static final String ACTION_THEME_REMOVED = "nd.pandahome.internal.theme.removed";
	public static final String THEME_REMOVED_ACTION = ACTION_THEME_REMOVED;

	public static final String ACTION_THEME_CHANGED = "nd.pandahome.internal.theme.changed";

	public static final String ACTION_LOCAL_THEME_CHANGED = "nd.pandahome.internal.local.theme.changed";

	public static final String ACTION_THEME_SELECTED = "nd.pandahome.internal.theme.selected";

	/** 桌面皮肤变化 */
	public static final String THEME_SKIN_CHANGED_ACTION = "nd.pandahome.internal.theme.skin.changed";

	/** 安装apt主题包 */
	public static final String ACTION_INSTALL_APT = "nd.pandahome.request.theme.apt.install";

	/** 以下由LauncherConfig从资源读入; 91桌面不读资源, 当前主题的回答即应用主题的action */
	public static String intentCurrentThemeInfo = ACTION_APPLY_THEME;
	public static String actionAskTheme;
	public static String intentPandaspaceInstallTheme;
	public static String actionLauncherUiRefresh;
	public static String intentThemeListRefresh;
	public static String actionInstallThemeSeriesSuccess;
	public static String actionInstallThemeSeriesFail;

	/**
	 * 主题预览图路径: apk主题(类型1)取包内assets的"包名|文件"形式, 其余取主题目录下的文件
	 */
	public static String getThemeAssetPath(String themeId, int themeType) {
		if (themeType == 1) {
			return themeId + "|91launcher_preview0.b";
		}
		return LauncherConstants.THEME_DIR + themeId.replace(" ", "_") + "/91launcher_preview0.a";
	}
}
