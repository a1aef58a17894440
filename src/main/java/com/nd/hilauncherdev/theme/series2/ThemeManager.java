package com.nd.hilauncherdev.theme.series2;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.db.ThemeDatabase;
import com.nd.hilauncherdev.theme.info.ThemeBase;
import com.nd.hilauncherdev.theme.module.ThemeModuleChecker;
import com.nd.hilauncherdev.theme.module.ThemeModuleItem;
import com.nd.hilauncherdev.theme.parse.config.ThemeConfig;

import java.io.File;

/**
 * 当前主题的记录: 当前主题id存在"config"配置的themeId下, "0"为默认主题
 */
public class ThemeManager {

	private static final String PREFS_NAME = "config";

	private static final String KEY_THEME_ID = "themeId";

	private static final String KEY_REMIND_LOCAL_THEME = "remind_exist_local_theme";

	private static final String KEY_OLD_THEME_NOTICE = "old_theme_notice";

	private static final String KEY_WIZARD_SHOWN = "theme_wizard_shown";

	private static ThemeManager instance;

	private final Context context;

	/** 正在应用主题, 这期间桌面的重新加载由应用主题的流程收尾 */
	private volatile boolean applyingTheme;

	private ThemeManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized ThemeManager getInstance(Context context) {
		if (instance == null) {
			instance = new ThemeManager(context);
		}
		return instance;
	}

	/**
	 * 当前主题的配置, 默认主题或没有配置文件时为空配置
	 */
	public static ThemeConfig getThemeConfig(Context context) {
		String themeId = getInstance(context).getCurrentThemeId();
		ThemeConfig config = ThemeConfig.parse(new File(LauncherConstants.THEME_DIR + themeId + "/panda_theme.xml"));
		return config == null ? new ThemeConfig() : config;
	}

	public SharedPreferences getPreferences() {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public String getCurrentThemeId() {
		return getPreferences().getString(KEY_THEME_ID, "0");
	}

	public void setCurrentThemeId(String themeId) {
		getPreferences().edit().putString(KEY_THEME_ID, themeId).commit();
	}

	public void saveCurrentTheme(String themeId) {
		setCurrentThemeId(themeId);
	}

	public void setCurrentTheme(String themeId) {
		setCurrentThemeId(themeId);
	}

	/** 主题apk的包名即主题id */
	public String getCurrentThemePackage() {
		return getCurrentThemeId();
	}

	public String getCurrentThemeName() {
		return ThemeManager2.getInstance().getCurrentTheme().getTitle();
	}

	public boolean isDefaultTheme() {
		return "0".equals(getCurrentThemeId());
	}

	public boolean isDefault() {
		return isDefaultTheme();
	}

	public boolean isThemeApplied() {
		return !isDefaultTheme();
	}

	public boolean isThemeActive() {
		return isThemeApplied();
	}

	public boolean isCustomTheme() {
		return isThemeApplied();
	}

	/** 主题带了自己的图标遮罩时, 不能关掉遮罩 */
	public boolean isIconMaskFixed() {
		return !isDefaultTheme() && ThemeManager2.getInstance().getCurrentTheme().getMaskPath() != null;
	}

	/** 首次启动时显示选主题的向导, 只显示一次 */
	public boolean shouldShowWizard() {
		if (getPreferences().getBoolean(KEY_WIZARD_SHOWN, false)) {
			return false;
		}
		getPreferences().edit().putBoolean(KEY_WIZARD_SHOWN, true).commit();
		return true;
	}

	/** 图标遮罩默认取当前主题的 */
	public String getDefaultMaskId() {
		return getCurrentThemeId();
	}

	/** 当前天气皮肤所属的主题id, 没有时为空串 */
	public String getSkinName() {
		ThemeModuleItem item = ThemeModuleChecker.getInstance().getCurrentModule("weather");
		return item == null ? "" : item.getId();
	}

	/** 默认主题, 或在配置中打开了dynamic_icon的主题, 画动态图标(日历日期) */
	public boolean isDynamicIconEnabled() {
		return isDefaultTheme() || "1".equals(ThemeManager2.getInstance().getCurrentTheme().getConfigValue("dynamic_icon"));
	}

	/** 主题在配置中打开了theme_count时, 用主题的样式画未读数 */
	public boolean isThemeCountEnabled() {
		return !isDefaultTheme() && "1".equals(ThemeManager2.getInstance().getCurrentTheme().getConfigValue("theme_count"));
	}

	public boolean isApplyingTheme() {
		return applyingTheme;
	}

	public void setApplyingTheme(boolean applyingTheme) {
		this.applyingTheme = applyingTheme;
	}

	/** 是否还要提示导入主题目录中未安装的主题 */
	public boolean shouldRemindExistLocalTheme() {
		return getPreferences().getBoolean(KEY_REMIND_LOCAL_THEME, true);
	}

	public void setShouldRemindExistLocalTheme(boolean remind) {
		getPreferences().edit().putBoolean(KEY_REMIND_LOCAL_THEME, remind).commit();
	}

	/** 拷来了主题, 下次扫描时导入 */
	public void setImportFlag(boolean flag) {
		setShouldRemindExistLocalTheme(flag);
	}

	public void setOldThemeNotice(boolean notice) {
		getPreferences().edit().putBoolean(KEY_OLD_THEME_NOTICE, notice).commit();
	}

	/**
	 * 主题目录没了之后重建记录: 删去目录已不在的目录主题, 需要时退回默认主题, 并重新扫描主题目录
	 */
	public void rebuild(boolean resetCurrent) {
		ThemeDatabase db = ThemeDatabase.getInstance(context);
		try {
			android.database.Cursor cursor = db.query("select ID, PATH from Theme where type=?", new String[]{String.valueOf(ThemeBase.TYPE_DIR)});
			while (cursor.moveToNext()) {
				String path = cursor.getString(1) == null ? "" : cursor.getString(1);
				if (!new File(LauncherConstants.THEME_DIR + path.replace(" ", "_")).isDirectory()) {
					db.getWritableDatabase().delete("Theme", "ID=?", new String[]{cursor.getString(0)});
					db.getWritableDatabase().delete("KeyConfig", "ThemeID=?", new String[]{cursor.getString(0)});
				}
			}
			cursor.close();
		} finally {
			db.close();
		}
		if (resetCurrent) {
			saveCurrentTheme("0");
		}
		setShouldRemindExistLocalTheme(true);
	}
}
