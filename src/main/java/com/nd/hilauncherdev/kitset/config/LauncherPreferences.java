/*
 * Gives launcher code typed getters and setters over the shared config SharedPreferences that
 * AppConfigAccessor supplies, covering flags, version numbers, times, counters and paths.
 * getInstance fetches that store into a static field first, then builds one instance whose
 * constructor caches seven stored values. The getters for those seven return the cached copy, and
 * their setters update the cache and the store together. Every other getter reads the store on
 * each call with a fixed default. Writes go through SharedPreferences.Editor, mostly with commit
 * (synchronous) and a few with apply (asynchronous). The widget search engine is kept apart, in a
 * private file named "configsp".
 */
package com.nd.hilauncherdev.kitset.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.nd.hilauncherdev.datamodel.Global;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;
import com.nd.hilauncherdev.kitset.util.LogUtil;
import com.nd.hilauncherdev.kitset.util.WallpaperUtil;
import com.nd.hilauncherdev.launcher.settings.preference.AppConfigAccessor;
import com.nd.hilauncherdev.settings.SettingsPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public class LauncherPreferences extends AppConfigAccessor {

    public static final String CURRENT_NAVIGATION_VERSION = "current_navigation_version";
    public static final String CURRENT_NAVIGATION_VERSION_EN = "current_navigation_version_en";
    public static final String CURRENT_NAVIGATION_ICON_VERSION = "current_navigation_icon_version";
    public static final String CURRENT_RECOMMEND_VERSION = "current_recommend_version";
    public static final String SETTINGS_LAUNCHER_SHOW_TIP = "settings_launcher_show_tip";

    private static final String KEY_CUMULATIVE_CRASH_NUMS = "cumulative_crash_nums";
    private static final String KEY_LAST_CRASH_TIME = "last_crash_time";
    private static final String KEY_HAS_SHOW_SEARCH_ENGINE_SELECT = "has_show_search_engine_select";
    private static final String KEY_LAST_DETECT_UPGRADE_TIME = "last_detect_upgrade_time";
    private static final String KEY_ID_OF_LAST_DEFAULT_ICON = "key_id_of_last_default_icon";
    private static final String KEY_DEFAULT_LAUNCHER_BOOT = "key_default_launcher_boot";
    private static final String KEY_DEFAULT_LAUNCHER_BOOT_BEYOND = "key_default_launcher_boot_beyond";
    private static final String KEY_DEFAULT_LAUNCHER_BOOT_TIME = "key_default_launcher_boot_time";
    private static final String KEY_PERSONALITY_GUIDE_BOOT = "key_personality_guide_boot";
    private static final String KEY_BATTERY_FULL_TIPS = "is_battery_full_tips";
    private static final String KEY_NOT_ALERT_UPDATE_VERSION = "not_alert_update_version";
    private static final String KEY_ABTEST_FLAG = "abtest_flag";
    private static final String KEY_ABTEST_VERSION = "abtest_version";
    private static final String KEY_NO_LONGER_RECOMMEND = "laun_hd_no_longer_recommend";
    private static final String KEY_DOCK_RECOMMEND_APP_VERSION = "key_dock_recomm_app_version";
    private static final String KEY_RECOMMEND_APP_FOLDER_CLICK = "launcher_recommend_app_folder_click";
    private static final String KEY_RECOMMEND_APP_PAGE = "launcher_recommend_app_page";
    private static final String KEY_THEME_RECOMMEND_APP_PAGE = "theme_recommend_app_page";
    private static final String KEY_RECOMMEND_FOLDER_NAME = "recommend_folder_name";
    private static final String KEY_SEND_SHORTCUT_INSTALL = "send_shortcut_install";
    private static final String KEY_TOAST_CLASSIFY = "toast_classify";
    private static final String KEY_TOAST_SEARCHER = "toast_searcher";
    private static final String KEY_ONE_KEY_CHANGE_WALLPAPER_HINT = "one_key_change_wallpaper_hint";
    private static final String KEY_ONE_KEY_CHANGE_WALLPAPER_HINT_NOT_WIFI = "one_key_change_wallpaper_hint_not_wifi";
    private static final String KEY_PUSH_VERSION = "key_push_version";
    private static final String KEY_PUSH_INTERVAL = "key_push_interval";
    private static final String KEY_BETA_VERSION_IMEI_VALIDATE = "key_beta_version_imei_validate";
    private static final String KEY_THEME_SHOP_V6_BUBBLE = "key_theme_shop_v6_bubble";
    private static final String KEY_NEED_SHOW_HOME_MENU_GUIDE = "key_need_show_home_menu_guide";
    private static final String KEY_SEARCH_ENGINE = "key_search_engine";
    private static final String KEY_FOR_BASE_DIR_CHANGE = "key_for_base_dir_change";
    private static final String KEY_SMART_CLASSIFY_DATABASE_VERSION = "key_smart_classify_database_version";
    private static final String KEY_CUR_WALLPAPER_PATH = "key_cur_wallpaper_path";
    private static final String KEY_PRE_WALLPAPER_PATH = "key_pre_wallpaper_path";
    private static final String KEY_DEFAULT_SAVER_CHARGING_SETTING = "key_default_saver_charging_setting";
    private static final String KEY_LAUNCHER_COMMON_CONFIG_VERSION = "key_launcher_common_config_version";
    private static final String KEY_HOME_MENU_SHOW_COUNT = "key_home_menu_show_count";
    private static final String KEY_HOME_MENU_SHOW_PRIME_RECOMMEND = "key_home_menu_show_prime_recommend";
    private static final String ONE_KEY_AD_SHOW_TIME = "one_key_ad_show_time";

    /**
     * Static and shared by every instance. It stays null until getInstance assigns it, and the
     * constructor and every accessor depend on that assignment.
     */
    private static SharedPreferences prefs;

    /**
     * The constructor replaces these initial values with stored ones. Its defaults match these
     * initializers except for widgetListVersion, whose default of 1 is given only in the
     * constructor.
     */
    private int navigationVersionEn = 1;
    private int navigationIconVersion = 0;
    private int recommendVersion = 0;
    /**
     * Public, so code can assign it directly. A direct assignment changes what
     * getDefaultSceneThemeId returns without writing the store; setDefaultSceneThemeId does both.
     */
    public String defaultSceneThemeId = "0";
    private int widgetListVersion;

    protected LauncherPreferences() {
        // The cached fields are read only here, once per instance. Later writes to these keys made
        // through getPrefs or another accessor are not seen by the cached getters of an existing
        // instance.
        navigationVersionEn = prefs.getInt(getNavigationVersionEnKey(), 1);
        navigationIconVersion = prefs.getInt(CURRENT_NAVIGATION_ICON_VERSION, 0);
        recommendVersion = prefs.getInt(CURRENT_RECOMMEND_VERSION, 0);
        // This literal key must stay identical to the one in setWidgetListVersion, or the stored
        // value and the cached one drift apart.
        widgetListVersion = prefs.getInt("widget_list_version", 1);
        defaultSceneThemeId = prefs.getString("default_scene_theme_id", "0");
        // Field initializers run before this constructor body, even those declared further down,
        // so the stored or default values assigned here win over the later "= false" initializer.
        toastSearcher = prefs.getBoolean(KEY_TOAST_SEARCHER, false);
        themeShopV6Bubble = prefs.getBoolean(KEY_THEME_SHOP_V6_BUBBLE, true);
        LogUtil.debug("2:" + themeShopV6Bubble);
    }

    private static LauncherPreferences INSTANCE;

    /**
     * Synchronized, so concurrent first calls still create a single instance. The store must be
     * assigned before the constructor runs, because the constructor reads from it.
     */
    public synchronized static LauncherPreferences getInstance() {
        if (prefs == null)
            prefs = AppConfigAccessor.getConfigInstance().getPreferences();
        if (INSTANCE == null) {
            INSTANCE = new LauncherPreferences();
        }
        return INSTANCE;
    }

    /**
     * Exposes the shared store itself. Writes made through it bypass the cached fields of this
     * instance.
     */
    public SharedPreferences getPrefs() {
        return prefs;
    }

    private static final String KEY_SHOW_TAOBAO_DOUBLE_TWELVE = "is_show_taobao_double_twelve";
    public boolean isShowTaobaoDoubleTwelve()
    {
        return prefs.getBoolean(KEY_SHOW_TAOBAO_DOUBLE_TWELVE, true);
    }

    public void setShowTaobaoDoubleTwelve(boolean enabled)
    {
        prefs.edit().putBoolean(KEY_SHOW_TAOBAO_DOUBLE_TWELVE, enabled).commit();
    }

    private static final String KEY_WIDGET_SEARCH_ENGINE = "widget_search_engine";
    public int getWidgetSearchEngine()
    {
        // Reads a separate private file, "configsp", through the application context on every
        // call; this value is not kept in the shared store. Returns 2 when nothing is stored.
        return Global.getApplicationContext().getSharedPreferences("configsp", Context.MODE_PRIVATE).getInt(KEY_WIDGET_SEARCH_ENGINE, 2);
    }

    public void setWidgetSearchEngine(int iEngine)
    {
        Global.getApplicationContext().getSharedPreferences("configsp", Context.MODE_PRIVATE).edit().putInt(KEY_WIDGET_SEARCH_ENGINE, iEngine).commit();
    }

    //SETTING_SETTING_WHITESPOT
    public boolean isSettingEnabled(String settingKey) {
        // The key is matched ignoring case, but the read uses settingKey exactly as passed. A
        // differently-cased spelling therefore looks up a different key, which defaults to true.
        // Any other key returns false without reading the store.
        if ("com.nd.android.launcher91.SETTING_SETTING_WHITESPOT"
                .equalsIgnoreCase(settingKey))
            return prefs.getBoolean(settingKey, true);
        else
            return false;
    }

    /**
     * Writes false under whatever key is given. For the key matched above, this makes
     * isSettingEnabled return false from then on.
     */
    public void disableSetting(String settingKey) {
        prefs.edit().putBoolean(settingKey, false).commit();
    }

    public int getNavigationVersionEn() {
        return navigationVersionEn;
    }

    public void setNavigationVersionEn(int navigationVersionEn) {
        // The cache is updated before the commit and the commit result is ignored, so the getter
        // returns the new value even if the write to disk fails.
        this.navigationVersionEn = navigationVersionEn;
        prefs.edit().putInt(getNavigationVersionEnKey(), navigationVersionEn)
                .commit();
    }

    public int getNavigationIconVersion() {
        return navigationIconVersion;
    }

    /**
     * Same pattern as setNavigationVersionEn: update the cached field first, then commit the value
     * to the store.
     */
    public void setNavigationIconVersion(int navigationIconVersion) {
        this.navigationIconVersion = navigationIconVersion;
        prefs.edit()
                .putInt(CURRENT_NAVIGATION_ICON_VERSION,
                        navigationIconVersion).commit();
    }

    public int getRecommendVersion() {
        return recommendVersion;
    }

    /**
     * Same pattern as setNavigationVersionEn: update the cached field first, then commit the value
     * to the store.
     */
    public void setRecommendVersion(int recommendVersion) {
        this.recommendVersion = recommendVersion;
        prefs.edit()
                .putInt(CURRENT_RECOMMEND_VERSION, recommendVersion)
                .commit();
    }

    /**
     * Joins keys from two stores with '-'. It takes keys starting "3." from the SettingsPreferences
     * store, then keys starting "3." or "5." from this store. Order within each store follows its
     * key set and is not sorted. A key present in both stores appears twice. Example: "3.1" in the
     * first store and "5.2" in the second give "3.1-5.2".
     */
    public String getSettingKeysSummary() {
        StringBuffer sb = new StringBuffer();
        Set<String> s = SettingsPreferences.getInstance2().getPreferences().getAll().keySet();
        for (String k : s) {
            if (k.startsWith("3.")) {
                sb.append(k + "-");
            }
        }
        s = prefs.getAll().keySet();
        for (String k : s) {
            if (k.startsWith("3.") || k.startsWith("5.")) {
                sb.append(k + "-");
            }
        }
        // Removes the trailing '-' left by the last appended key. When no key matches, the buffer
        // is empty and the result is "".
        return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : sb
                .toString();
    }

    /**
     * Collects every key that starts with "#", parses the rest of it as an int, and returns the
     * values sorted ascending in a raw list of Integer. Example: keys "#12", "#3" and "#x" give
     * [3, 12].
     */
    public ArrayList getIndexedSettingIds() {
        final ArrayList ids = new ArrayList();
        Set<String> s = prefs.getAll().keySet();
        for (String k : s) {
            if (k.startsWith("#")) {
                // Because the key starts with "#", indexOf returns 0 and this is simply the text
                // after the first character.
                final String id = k.substring(k.indexOf("#") + 1);
                try {
                    // Text that is empty, non-numeric or outside int range throws
                    // NumberFormatException. That key is logged and skipped, while a value such as
                    // "#-5" is kept as -5.
                    ids.add(new Integer(id));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        // Integer's natural order, so negative ids come first.
        Collections.sort(ids);
        return ids;
    }

    public int getCumulativeCrashNums() {
        return prefs.getInt(KEY_CUMULATIVE_CRASH_NUMS, 0);
    }

    public void setCumulativeCrashNums(int cumulativeCrashNums) {
        prefs.edit().putInt(KEY_CUMULATIVE_CRASH_NUMS, cumulativeCrashNums)
                .commit();
    }

    public long getLastCrashTime() {
        // 0 when no crash time has been stored.
        return prefs.getLong(KEY_LAST_CRASH_TIME, 0);
    }

    public void setLastCrashTime(long lastCrashTime) {
        prefs.edit().putLong(KEY_LAST_CRASH_TIME, lastCrashTime).commit();
    }

    public long getLastDetectUpgradeTime() {
        return prefs.getLong(KEY_LAST_DETECT_UPGRADE_TIME, 0);
    }

    public void setLastDetectUpgradeTime(long lastDetectUpgradeTime) {
        prefs.edit()
                .putLong(KEY_LAST_DETECT_UPGRADE_TIME, lastDetectUpgradeTime)
                .commit();
    }

    public int getWidgetListVersion() {
        return widgetListVersion;
    }

    /**
     * The literal key here must match the one read in the constructor.
     */
    public void setWidgetListVersion(int widgetListVersion) {
        this.widgetListVersion = widgetListVersion;
        prefs.edit().putInt("widget_list_version", widgetListVersion).commit();
    }

    public boolean isBatteryFullTips() {
        // Defaults to true, so the flag reads as set until something stores false.
        return prefs.getBoolean(KEY_BATTERY_FULL_TIPS, true);
    }

    public void setBatteryFullTips(boolean batteryFullTips) {
        prefs.edit().putBoolean(KEY_BATTERY_FULL_TIPS, batteryFullTips)
                .commit();
    }

    public boolean isSearchEngineSelectShown() {
        return prefs
                .getBoolean(KEY_HAS_SHOW_SEARCH_ENGINE_SELECT, false);
    }

    public void setSearchEngineSelectShown(boolean shown) {
        prefs.edit().putBoolean(KEY_HAS_SHOW_SEARCH_ENGINE_SELECT,
                shown).commit();
    }

    public String getDefaultSceneThemeId() {
        return defaultSceneThemeId;
    }

    /**
     * Caches the id, then commits it under the same literal key the constructor reads.
     */
    public void setDefaultSceneThemeId(String defaultSceneThemeId) {
        this.defaultSceneThemeId = defaultSceneThemeId;
        prefs.edit()
                .putString("default_scene_theme_id", defaultSceneThemeId)
                .commit();
    }

    public String getNotAlertUpdateVersion() {
        // "" when nothing is stored; it is never null unless null is stored.
        return prefs.getString(KEY_NOT_ALERT_UPDATE_VERSION, "");
    }

    public void setNotAlertUpdateVersion(String notAlertUpdateVersion) {
        prefs.edit()
                .putString(KEY_NOT_ALERT_UPDATE_VERSION,
                        notAlertUpdateVersion).commit();
    }

    public int getAbtestFlag() {
        // Defaults to -1 rather than 0, so an unset flag can be told apart from a stored 0.
        // getAbtestVersion uses the same default.
        return prefs.getInt(KEY_ABTEST_FLAG, -1);
    }

    public void setAbtestFlag(int abtestFlag) {
        prefs.edit().putInt(KEY_ABTEST_FLAG, abtestFlag).commit();
    }

    public int getAbtestVersion() {
        return prefs.getInt(KEY_ABTEST_VERSION, -1);
    }

    public void setAbtestVersion(int abtestVersion) {
        prefs.edit().putInt(KEY_ABTEST_VERSION, abtestVersion).commit();
    }

    public boolean isNoLongerRecommend() {
        return prefs.getBoolean(KEY_NO_LONGER_RECOMMEND, false);
    }

    /**
     * Can only set the flag to true; nothing in this class writes false back under this key.
     */
    public void markNoLongerRecommend() {
        prefs.edit().putBoolean(KEY_NO_LONGER_RECOMMEND, true).commit();
    }

    public boolean isOneKeyChangeWallpaperHint() {
        return prefs
                .getBoolean(KEY_ONE_KEY_CHANGE_WALLPAPER_HINT, false);
    }

    public void setOneKeyChangeWallpaperHint(boolean hint) {
        prefs.edit()
                .putBoolean(KEY_ONE_KEY_CHANGE_WALLPAPER_HINT, hint)
                .commit();
    }

    public boolean isOneKeyChangeWallpaperHintNotWifi() {
        return prefs.getBoolean(KEY_ONE_KEY_CHANGE_WALLPAPER_HINT_NOT_WIFI,
                false);
    }

    public void setOneKeyChangeWallpaperHintNotWifi(boolean hint) {
        prefs.edit().putBoolean(KEY_ONE_KEY_CHANGE_WALLPAPER_HINT_NOT_WIFI,
                hint).commit();
    }

    public long getLastDefaultIconId() {
        // -1 when no icon id is stored.
        return prefs.getLong(KEY_ID_OF_LAST_DEFAULT_ICON, -1);
    }

    public void setLastDefaultIconId(long id) {
        prefs.edit().putLong(KEY_ID_OF_LAST_DEFAULT_ICON, id).commit();
    }

    public String getSettingsLauncherShowTip() {
        return prefs.getString(SETTINGS_LAUNCHER_SHOW_TIP, "");
    }

    public void setSettingsLauncherShowTip(String settings_launcher_show_tip) {
        prefs.edit().putString(SETTINGS_LAUNCHER_SHOW_TIP,
                settings_launcher_show_tip).commit();
    }

    /**
     * Public and overridable. An override in a subclass changes the key used both by the
     * constructor and by setNavigationVersionEn.
     */
    public String getNavigationVersionEnKey() {
        return CURRENT_NAVIGATION_VERSION_EN;
    }

    public int getDockRecommendAppVersion() {
        return prefs.getInt(KEY_DOCK_RECOMMEND_APP_VERSION, 0);
    }

    public void setDockRecommendAppVersion(int value) {
        prefs.edit().putInt(KEY_DOCK_RECOMMEND_APP_VERSION, value).commit();
    }

    public void setRecommendAppFolderClick(boolean isRecommendAppFolderClick) {
        prefs.edit().putBoolean(KEY_RECOMMEND_APP_FOLDER_CLICK, isRecommendAppFolderClick).commit();
    }

    public boolean isRecommendAppFolderClick() {
        return prefs.getBoolean(KEY_RECOMMEND_APP_FOLDER_CLICK, false);
    }

    public void setRecommendAppPage(int page) {
        prefs.edit().putInt(KEY_RECOMMEND_APP_PAGE, page).commit();
    }

    public int getRecommendAppPage() {
        // Page numbers default to 1 rather than 0. getThemeRecommendAppPage uses the same default.
        return prefs.getInt(KEY_RECOMMEND_APP_PAGE, 1);
    }

    public void setThemeRecommendAppPage(int page) {
        prefs.edit().putInt(KEY_THEME_RECOMMEND_APP_PAGE, page).commit();
    }

    public int getThemeRecommendAppPage() {
        return prefs.getInt(KEY_THEME_RECOMMEND_APP_PAGE, 1);
    }

    public void setRecommendFolderName(String name) {
        // A null or empty name is ignored, and the previously stored name is kept.
        if (null != name && !"".equals(name)) {
            prefs.edit().putString(KEY_RECOMMEND_FOLDER_NAME, name).commit();
        }
    }

    public String getRecommendFolderName() {
        return prefs.getString(KEY_RECOMMEND_FOLDER_NAME, "");
    }

    public boolean isBaseDirChanged() {
        return prefs.getBoolean(KEY_FOR_BASE_DIR_CHANGE, false);
    }

    public boolean markBaseDirChanged() {
        // Returns commit's result, which is true once the value is written. Nothing in this class
        // sets the key back to false.
        return prefs.edit().putBoolean(KEY_FOR_BASE_DIR_CHANGE, true)
                .commit();
    }

    /**
     * Reads a boolean under any key the caller supplies, defaulting to false. It shares the store
     * with every named key in this class.
     */
    public boolean isSettingSet(String setting) {
        return prefs.getBoolean(setting, false);
    }

    /** An int by a key the caller supplies, in the same file (e.g. a scene's "default_screen_" + id). */
    public int getIntSetting(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    /**
     * The counterpart of isSettingSet and disableSetting. It returns commit's result.
     */
    public boolean enableSetting(String setting) {
        return prefs.edit().putBoolean(setting, true).commit();
    }

    public boolean isToastClassify() {
        return prefs.getBoolean(KEY_TOAST_CLASSIFY, false);
    }

    public boolean markToastClassify() {
        // Sets the flag to true; clearClassifyTip is the call that sets it back to false.
        return prefs.edit().putBoolean(KEY_TOAST_CLASSIFY, true).commit();
    }

    /**
     * Loaded once in the constructor. Its getter returns this copy rather than re-reading the
     * store.
     */
    private boolean toastSearcher;

    public boolean isToastSearcher() {
        return toastSearcher;
    }

    public boolean markToastSearcher() {
        // The cache is set first, so isToastSearcher returns true even if the commit that follows
        // fails.
        toastSearcher = true;
        return prefs.edit().putBoolean(KEY_TOAST_SEARCHER, true).commit();
    }

    public int getPushVersion() {
        return prefs.getInt(KEY_PUSH_VERSION, 0);
    }

    public void setPushVersion(int value) {
        prefs.edit().putInt(KEY_PUSH_VERSION, value).commit();
    }

    public int getPushInterval() {
        // The default is 4*60*60 = 14400 when no interval is stored.
        return prefs.getInt(KEY_PUSH_INTERVAL, 4 * 60 * 60);
    }

    public void setPushInterval(int value) {
        prefs.edit().putInt(KEY_PUSH_INTERVAL, value).commit();
    }

    public boolean isBetaVersionImeiValidate() {
        return prefs.getBoolean(KEY_BETA_VERSION_IMEI_VALIDATE, false);
    }

    public void setBetaVersionImeiValidate(boolean value) {
        prefs.edit().putBoolean(KEY_BETA_VERSION_IMEI_VALIDATE, value)
                .commit();
    }

    // //////////////////////////V6主题商店新加改版相关内容/////////////////////////////

    private boolean themeShopV6Bubble = false;

    public boolean isThemeShopV6Bubble() {
        // Logs the cached value on every call. The constructor logs the value it loaded with the
        // "2:" prefix.
        LogUtil.debug("1:" + themeShopV6Bubble);
        return themeShopV6Bubble;
    }

    public void setThemeShopV6Bubble(boolean themeShopV6Bubble) {
        // Updates the cache first, then commits the value under the key the constructor reads.
        this.themeShopV6Bubble = themeShopV6Bubble;
        prefs.edit()
                .putBoolean(KEY_THEME_SHOP_V6_BUBBLE, themeShopV6Bubble)
                .commit();
    }

    public void setSearchEngine(int engine) {
        prefs.edit().putInt(KEY_SEARCH_ENGINE, engine).commit();
    }

    /**
     * The fallback comes from the caller, so different callers may see different values until an
     * engine is stored.
     */
    public int getSearchEngine(int defaultEngine) {
        return prefs.getInt(KEY_SEARCH_ENGINE, defaultEngine);
    }

    public int getSmartClassifyDatabaseVersion() {
        // Defaults to 1 when no version is stored.
        return prefs.getInt(KEY_SMART_CLASSIFY_DATABASE_VERSION, 1);
    }

    public void setSmartClassifyDatabaseVersion(int value) {
        prefs.edit().putInt(KEY_SMART_CLASSIFY_DATABASE_VERSION, value)
                .commit();
    }

    public void setPersonalityGuideBoot(boolean value) {
        prefs.edit().putBoolean(KEY_PERSONALITY_GUIDE_BOOT, value).commit();
    }

    public boolean isPersonalityGuideBoot() {
        return prefs.getBoolean(KEY_PERSONALITY_GUIDE_BOOT, false);
    }

    public void setDefaultLauncherBoot(boolean value) {
        prefs.edit().putBoolean(KEY_DEFAULT_LAUNCHER_BOOT, value).commit();
    }

    public boolean isDefaultLauncherBoot() {
        return prefs.getBoolean(KEY_DEFAULT_LAUNCHER_BOOT, false);
    }

    public void setDefaultLauncherBootBeyond(boolean value) {
        prefs.edit().putBoolean(KEY_DEFAULT_LAUNCHER_BOOT_BEYOND, value).commit();
    }

    public boolean isDefaultLauncherBootBeyond() {
        return prefs.getBoolean(KEY_DEFAULT_LAUNCHER_BOOT_BEYOND, false);
    }

    public void setDefaultLauncherBootTime(long value) {
        prefs.edit().putLong(KEY_DEFAULT_LAUNCHER_BOOT_TIME, value).commit();
    }

    public long getDefaultLauncherBootTime() {
        // -1 when no boot time has been stored.
        return prefs.getLong(KEY_DEFAULT_LAUNCHER_BOOT_TIME, -1);
    }

    public void setPreWallpaperPath(String value) {
        // Null is stored as "". The getter then returns "" rather than the default wallpaper path.
        if (value == null) {
            value = "";
        }
        prefs.edit().putString(KEY_PRE_WALLPAPER_PATH, value).commit();
    }

    public String getPreWallpaperPath() {
        // The default path from WallpaperUtil applies only while the key is absent. Once any value
        // is stored, even "", that value is returned instead.
        return prefs.getString(KEY_PRE_WALLPAPER_PATH, WallpaperUtil.getDefaultWallpaperPath());
    }

    public void setCurWallpaperPath(String value) {
        // Same rule as setPreWallpaperPath: null is stored as "", which hides the default path
        // from then on.
        if(value == null) {
            value = "";
        }
        prefs.edit().putString(KEY_CUR_WALLPAPER_PATH, value).commit();
    }

    public String getCurWallpaperPath() {
        return prefs.getString(KEY_CUR_WALLPAPER_PATH, WallpaperUtil.getDefaultWallpaperPath());
    }

    public void incrementHomeMenuShowCount() {
        // Reads the current count and writes count + 1 with apply. Apply updates the in-memory
        // store at once and writes to disk in the background, so an immediate getHomeMenuShowCount
        // already sees the new count.
        int count = getHomeMenuShowCount();
        prefs.edit().putInt(KEY_HOME_MENU_SHOW_COUNT, count + 1).apply();
    }

    public int getHomeMenuShowCount() {
        return prefs.getInt(KEY_HOME_MENU_SHOW_COUNT, 0);
    }

    public void setHomeMenuShowPrimeRecommend(boolean value) {
        // Uses apply rather than commit, so the value is visible in memory at once and reaches
        // disk later.
        prefs.edit().putBoolean(KEY_HOME_MENU_SHOW_PRIME_RECOMMEND, value).apply();
    }

    public boolean isHomeMenuShowPrimeRecommend() {
        // Defaults to true until something stores false.
        return prefs.getBoolean(KEY_HOME_MENU_SHOW_PRIME_RECOMMEND, true);
    }

    /**
     * 插电充电设定
     * 默认值取决于渠道类型：渠道类型为2时默认开启，其他默认不开启
     */
    public void setDefaultSaverChargingSetting(boolean value) {
        prefs.edit().putBoolean(KEY_DEFAULT_SAVER_CHARGING_SETTING, value).commit();
    }

    public boolean isDefaultSaverChargingSetting() {
        // The fallback is evaluated on every read, so it follows ChannelUtil.channelType's value
        // at that moment for as long as nothing is stored.
        return prefs.getBoolean(KEY_DEFAULT_SAVER_CHARGING_SETTING, ChannelUtil.channelType == 2);
    }

    //launcher 公共配置文件version
    public void setLauncherCommonConfigVersion(int value) {
        prefs.edit().putInt(KEY_LAUNCHER_COMMON_CONFIG_VERSION, value).commit();
    }

    public int getLauncherCommonConfigVersion() {
        return prefs.getInt(KEY_LAUNCHER_COMMON_CONFIG_VERSION, 0);
    }

    public void setOneKeyAdShowTime(int value) {
        prefs.edit().putInt(ONE_KEY_AD_SHOW_TIME, value).commit();
    }

    public int getOneKeyAdShowTime(){
        return prefs.getInt(ONE_KEY_AD_SHOW_TIME, 0);
    }

    private static final String KEY_BEGAN_SHOW_THEME_ICON_REDDOT = "key_began_show_theme_icon_reddot";
    public void setBeganShowThemeIconReddot(boolean value) {
        prefs.edit().putBoolean(KEY_BEGAN_SHOW_THEME_ICON_REDDOT, value).commit();
    }

    public boolean isBeganShowThemeIconReddot() {
        return prefs.getBoolean(KEY_BEGAN_SHOW_THEME_ICON_REDDOT, false);
    }


    //上一次显示“一键清理”气泡的时间
    private static final String KEY_CLEANER_WIDGET_BUBBLE_SHOW_TIME = "key_cleaner_widget_bubble_show_time";
    public void setCleanerWidgetBubbleShowTime(long time) {
        prefs.edit().putLong(KEY_CLEANER_WIDGET_BUBBLE_SHOW_TIME, time).commit();
    }


    public long getCleanerWidgetBubbleShowTime() {
        // -1 when no bubble time has been stored. getThemeIconReddotShowTime uses the same
        // default.
        return prefs.getLong(KEY_CLEANER_WIDGET_BUBBLE_SHOW_TIME, -1);
    }

    //主题商店小红点的显示时间
    private static final String KEY_THEME_ICON_REDDOT_SHOW_TIME = "key_theme_icon_reddot_show_time";
    public void setThemeIconReddotShowTime(long time) {
        prefs.edit().putLong(KEY_THEME_ICON_REDDOT_SHOW_TIME, time).commit();
    }
    public long getThemeIconReddotShowTime() {
        return prefs.getLong(KEY_THEME_ICON_REDDOT_SHOW_TIME, -1);
    }

    //主题商店小红点的显示次数
    private static final String KEY_THEME_ICON_REDDOT_COUNT = "key_theme_icon_reddot_count";
    public void setThemeIconReddotCount(int value) {
        prefs.edit().putInt(KEY_THEME_ICON_REDDOT_COUNT, value).commit();
    }
    public int getThemeIconReddotCount() {
        return prefs.getInt(KEY_THEME_ICON_REDDOT_COUNT, 0);
    }


    //上一次显示的“一键清理”气泡文字索引
    private static final String KEY_CLEANER_WIDGET_BUBBLE_SHOW_TIP_INDEX = "key_cleaner_widget_bubble_show_tip_index";
    public void setCleanerWidgetBubbleShowTipIndex(int index) {
        prefs.edit().putInt(KEY_CLEANER_WIDGET_BUBBLE_SHOW_TIP_INDEX, index).commit();
    }

    public int getCleanerWidgetBubbleShowTipIndex() {
        return prefs.getInt(KEY_CLEANER_WIDGET_BUBBLE_SHOW_TIP_INDEX, 0);
    }

    private static final String KEY_HAS_D_W_SP_RECOMMEND = "key_has_d_w_sp_recommend";
    public boolean isDWSpRecommended() {
        return prefs.getBoolean(KEY_HAS_D_W_SP_RECOMMEND, false);
    }

    public void setDWSpRecommended(boolean recommended) {
        prefs.edit().putBoolean(KEY_HAS_D_W_SP_RECOMMEND, recommended).commit();
    }


    private static final String KEY_TOPMENU_STRATEGYFILE_VERSION = "key_topmenu_strategyfile_version";
    public void setTopMenuStrategyFileVersion(int value) {
        prefs.edit().putInt(KEY_TOPMENU_STRATEGYFILE_VERSION, value).commit();
    }

    public int getTopMenuStrategyFileVersion() {
        return prefs.getInt(KEY_TOPMENU_STRATEGYFILE_VERSION, 0);
    }

    private static final String KEY_WIDGET_CLEAN_FIRST_USE = "key_widget_clean_first_use";
    public void setWidgetCleanFirstUse(boolean value) {
        prefs.edit().putBoolean(KEY_WIDGET_CLEAN_FIRST_USE, value).commit();
    }

    public boolean isWidgetCleanFirstUse() {
        // Defaults to true, meaning a first use, until false is stored.
        return prefs.getBoolean(KEY_WIDGET_CLEAN_FIRST_USE, true);
    }

    //Widget手工清理次数
    public static final String KEY_WIDGET_CLEAN_CLICK_COUNT = "key_widget_clean_click_count";
    public void setWidgetCleanClickCount(int count) {
        prefs.edit().putInt(KEY_WIDGET_CLEAN_CLICK_COUNT, count).commit();
    }

    public int getWidgetCleanClickCount() {
        return prefs.getInt(KEY_WIDGET_CLEAN_CLICK_COUNT, 0);
    }

    //Widget手工清理时间
    public static final String KEY_WIDGET_CLEAN_CLICK_TIME = "key_widget_clean_click_time";
    public void setWidgetCleanClickTime(long time) {
        prefs.edit().putLong(KEY_WIDGET_CLEAN_CLICK_TIME, time).commit();
    }

    public long getWidgetCleanClickTime() {
        // 0 when no click time has been stored.
        return prefs.getLong(KEY_WIDGET_CLEAN_CLICK_TIME, 0l);
    }

    public int getLauncherAdShowConfigVersion() {
        // This literal key must match the one written in setLauncherAdShowConfigVersion.
        return prefs.getInt("key_launcher_ad_show_config_version", 0);
    }

    public void setLauncherAdShowConfigVersion(int version) {
        prefs.edit().putInt("key_launcher_ad_show_config_version", version).commit();
    }

    private static final String KEY_IS_LAUNCHER_VISIBLE = "key_is_launcher_visible";
    public boolean isLauncherVisible() {
        return prefs.getBoolean(KEY_IS_LAUNCHER_VISIBLE, false);
    }

    public void setLauncherVisible(boolean launcherVisible) {
        prefs.edit().putBoolean(KEY_IS_LAUNCHER_VISIBLE, launcherVisible).commit();
    }

    private final static String KEY_CLEANER_INTERVAL = "key_cleaner_interval";
    public void setCleanerInterval(int value) {
        prefs.edit().putInt(KEY_CLEANER_INTERVAL, value).commit();
    }

    public int getCleanerInterval() {
        // Defaults to 6 when no interval is stored.
        return prefs.getInt(KEY_CLEANER_INTERVAL, 6);
    }

    private final static String KEY_PUSH_THEME_TIME = "key_push_theme_time";
    public void setPushThemeTime(String value) {
        prefs.edit().putString(KEY_PUSH_THEME_TIME, value).commit();
    }

    public String getPushThemeTimeOrDefault(){
        // An absent key reads as the sentinel "DEFAULT", so the first call on a fresh store
        // generates and stores a time. Later calls return that stored value.
        String pushThemeTime = prefs.getString(KEY_PUSH_THEME_TIME, "DEFAULT");
        if(!TextUtils.isEmpty(pushThemeTime) && pushThemeTime.equals("DEFAULT")){
            String themeTimeResult = "";
            try {
                String defaultPushThemeTime = "10:00";
                if (!TextUtils.isEmpty(defaultPushThemeTime)) {
                    String[] strTime = defaultPushThemeTime.split(":");
                    if (strTime != null && strTime.length == 2) {
                        int hour = Integer.valueOf(strTime[0]);
                        // Math.random() is in [0, 1), so the added part is 0 to 59. For example,
                        // 0.42 * 60 = 25.2 truncates to 25, and since the base minute is 0 the
                        // result is 25.
                        int minuteRandom = Integer.valueOf(strTime[1]) + (int) (Math.random() * 60);
                        // With the base "10:00", minuteRandom never reaches 60, so the hour stays
                        // 10. The roll to the next hour, wrapping 23 to 0, is only reached with a
                        // larger base minute.
                        int extendHour = (minuteRandom / 60 >= 1) ? (hour + 1) < 24 ? hour + 1 : 0 : hour;
                        // The minute is not zero-padded, so a random part of 6 gives "10:6".
                        themeTimeResult = extendHour + ":" + minuteRandom;
                    }
                }
                Log.e("PushThemeTime", "themeTimeResult:" + themeTimeResult);
                // Commits through the singleton, which shares this store, so the re-read below
                // sees the generated value.
                LauncherPreferences.getInstance().setPushThemeTime(themeTimeResult);
            } catch (Exception e) {
            }
        }
        // If an exception is thrown before the store is written, the key stays absent and this
        // returns "".
        return prefs.getString(KEY_PUSH_THEME_TIME, "");
    }

    private final static String KEY_PUSH_NEWS_TIME = "key_push_news_time";
    public void setPushNewsTime(String value) {
        prefs.edit().putString(KEY_PUSH_NEWS_TIME, value).commit();
    }

    public String getPushNewsTime() {
        // Defaults to "7:30" when nothing is stored.
        return prefs.getString(KEY_PUSH_NEWS_TIME, "7:30");
    }

    private static final String KEY_THEME_NOTIF_SHOW_TIME = "key_theme_notif_showtime";
    public void setThemeNotifShowTime(long time) {
        prefs.edit().putLong(KEY_THEME_NOTIF_SHOW_TIME, time).commit();
    }

    public long getThemeNotifShowTime() {
        return prefs.getLong(KEY_THEME_NOTIF_SHOW_TIME, 0);
    }

    private static final String KEY_NEWS_NOTIF_SHOW_TIME = "key_news_notif_showtime";
    public void setNewsNotifShowTime(long time) {
        prefs.edit().putLong(KEY_NEWS_NOTIF_SHOW_TIME, time).commit();
    }

    public long getNewsNotifShowTime() {
        return prefs.getLong(KEY_NEWS_NOTIF_SHOW_TIME, 0);
    }

    private static final String KEY_CLEANER_CLEAN_MEMORY = "key_clenaer_clean_memory";
    public void setCleanerCleanMemory(int memory) {
        prefs.edit().putInt(KEY_CLEANER_CLEAN_MEMORY, memory).commit();
    }

    public int getCleanerCleanMemory() {
        // With nothing stored, the fallback is random on every call, in the range 20 to 49
        // (truncating 20 plus 0 to under 30). Two reads may therefore differ until
        // setCleanerCleanMemory stores a value.
        return prefs.getInt(KEY_CLEANER_CLEAN_MEMORY, (int)(20 + Math.random() * 30));
    }

    private static final String KEY_LAST_NOTIF_SHOW_TIME = "key_last_notif_showtime";
    public void setLastNotifShowTime(long showTime) {
        prefs.edit().putLong(KEY_LAST_NOTIF_SHOW_TIME, showTime).commit();
    }

    public long getLastNotifShowTime() {
        return prefs.getLong(KEY_LAST_NOTIF_SHOW_TIME, 0);
    }

    private static final String KEY_VALUE_FOR_NEW_USER = "key_value_for_new_user";
    public void setNewUser(boolean value){
        prefs.edit().putBoolean(KEY_VALUE_FOR_NEW_USER, value).commit();
    }
    public boolean isNewUser(){
        return prefs.getBoolean(KEY_VALUE_FOR_NEW_USER, false);
    }

    private static final String KEY_HIDE_LAUNCHER_SEARCH_BAR = "KEY_VALUE_FOR_HIDE_LAUNCHER_SEARCH_BAR";
    public void setHideLauncherSearchBar(boolean value){
        prefs.edit().putBoolean(KEY_HIDE_LAUNCHER_SEARCH_BAR, value).commit();
    }
    public boolean isHideLauncherSearchBar(){
        return prefs.getBoolean(KEY_HIDE_LAUNCHER_SEARCH_BAR, false);
    }

    private final static String KEY_APP_FIRST_START = "key_value_for_app_first_start";
    public void setAppFirstStart(boolean value){
        prefs.edit().putBoolean(KEY_APP_FIRST_START, value).commit();
    }

    public boolean isAppFirstStart(){
        return prefs.getBoolean(KEY_APP_FIRST_START, false);
    }

    private static final String KEY_TOPMENU_DAILY_FIRST_SHOW_TIME = "key_topmenu_daily_first_show_time";
    public void setTopMenuDailyFirstShowTime(long value) {
        // The top-menu setters and setSearchWidgetLayoutName use apply rather than commit: the
        // value is visible in memory at once and reaches disk later.
        prefs.edit().putLong(KEY_TOPMENU_DAILY_FIRST_SHOW_TIME, value).apply();
    }
    public long getTopMenuDailyFirstShowTime() {
        return prefs.getLong(KEY_TOPMENU_DAILY_FIRST_SHOW_TIME, 0L);
    }
    
    private static final String KEY_TOPMENU_SHOW_SPECIAL_INSERT_CARD = "key_topmenu_show_special_insert_card";
    public void setTopMenuShowSpecialInsertCard(boolean value) {
        prefs.edit().putBoolean(KEY_TOPMENU_SHOW_SPECIAL_INSERT_CARD, value).apply();
    }
    public boolean isTopMenuShowSpecialInsertCard() {
        return prefs.getBoolean(KEY_TOPMENU_SHOW_SPECIAL_INSERT_CARD, false);
    }
    
    private static final String KEY_TOPMENU_CURRENT_SIGN = "key_topmenu_current_sign";
    public void setTopMenuCurrentSign(int value) {
        prefs.edit().putInt(KEY_TOPMENU_CURRENT_SIGN, value).apply();
    }
    public int getTopMenuCurrentSign() {
        // -1 when no sign is stored.
        return prefs.getInt(KEY_TOPMENU_CURRENT_SIGN, -1);
    }
    
    private static final String KEY_SEARCH_WIDGET_LAYOUT_NAME = "key_search_widge_layout_name";
    public void setSearchWidgetLayoutName(String value) {
        prefs.edit().putString(KEY_SEARCH_WIDGET_LAYOUT_NAME, value).apply();
    }
    public String getSearchWidgetLayoutName() {
        // Returns null, not "", when nothing is stored, so callers must handle null.
        return prefs.getString(KEY_SEARCH_WIDGET_LAYOUT_NAME, null);
    }

    private final static String KEY_OPEN_FOLDER_FROM_DRAWER = "key_value_open_folder_from_drawer";
    public boolean isOpenFolderFromDrawer() {
        return prefs.getBoolean(KEY_OPEN_FOLDER_FROM_DRAWER, false);
    }

    public void setOpenFolderFromDrawer(boolean openFolderFromDrawer) {
        prefs.edit().putBoolean(KEY_OPEN_FOLDER_FROM_DRAWER, openFolderFromDrawer).commit();
    }

    private final static String KEY_OPEN_OR_CLOSE_DRAWER = "key_value_open_or_close_drawer";
    public boolean isOpenOrCloseDrawer() {
        return prefs.getBoolean(KEY_OPEN_OR_CLOSE_DRAWER, false);
    }

    public void setOpenOrCloseDrawer(boolean isOpenOrCloseDrawer) {
        prefs.edit().putBoolean(KEY_OPEN_OR_CLOSE_DRAWER, isOpenOrCloseDrawer).commit();
    }

    private static final String KEY_ADD_OR_HIDE_TOP_JOKE_CARD_VIEW = "key_value_add_or_hide_top_joke_card_view";
    public boolean isAddOrHideTopJokeCardView() {
        // Defaults to true until something stores false.
        return prefs.getBoolean(KEY_ADD_OR_HIDE_TOP_JOKE_CARD_VIEW, true);
    }

    public void setAddOrHideTopJokeCardView(boolean isAddOrHideTopJokeCardView) {
        prefs.edit().putBoolean(KEY_ADD_OR_HIDE_TOP_JOKE_CARD_VIEW, isAddOrHideTopJokeCardView).commit();
    }

    private static final String KEY_FIRST_LAUNCH_TIME = "first_launch_time";

    /**
     * The time of the first launch, recorded by the first read (as AppConfigAccessor.getVersion
     * records the first version).
     */
    public long getFirstLaunchTime() {
        long time = prefs.getLong(KEY_FIRST_LAUNCH_TIME, 0);
        // A stored 0 or a negative value is treated as absent and overwritten with the current
        // time.
        if (time <= 0) {
            time = System.currentTimeMillis();
            prefs.edit().putLong(KEY_FIRST_LAUNCH_TIME, time).commit();
        }
        return time;
    }

    /**
     * The last launch's time, that BaseLauncher stores through AppConfigAccessor.setLaunchTime in
     * this same store; 0 before any.
     */
    public long getLastLaunchTime() {
        return prefs.getLong("launch_time", 0);
    }

    private static final String KEY_UPGRADE_FROM_VERSION = "upgrade_from_version";

    /**
     * The version code this install was upgraded from, -1 when none is stored (nothing in the
     * program stores one, so callers fall back on the version history).
     */
    public int getUpgradeFromVersion() {
        return prefs.getInt(KEY_UPGRADE_FROM_VERSION, -1);
    }

    private static final String KEY_CLEANED_MEMORY_TOTAL = "key_cleaned_memory_total";
    private static final String KEY_CLEAN_COUNT = "key_clean_count";
    private static final String KEY_LAST_CLEAN_DAY = "key_last_clean_day";

    /** Adds to the total memory that the cleaner has freed. */
    public void addCleanedMemory(int memory) {
        // Reads the long total (0 when absent), adds the int, and commits the sum. A negative
        // argument lowers the total.
        prefs.edit().putLong(KEY_CLEANED_MEMORY_TOTAL, prefs.getLong(KEY_CLEANED_MEMORY_TOTAL, 0) + memory).commit();
    }

    /** How many cleans the day of getLastCleanDay saw. */
    public int getCleanCount() {
        return prefs.getInt(KEY_CLEAN_COUNT, 0);
    }

    public void setCleanCount(int count) {
        prefs.edit().putInt(KEY_CLEAN_COUNT, count).commit();
    }

    public long getLastCleanDay() {
        return prefs.getLong(KEY_LAST_CLEAN_DAY, 0);
    }

    public void setLastCleanDay(long time) {
        prefs.edit().putLong(KEY_LAST_CLEAN_DAY, time).commit();
    }

    /** The drawer's classify tip has been shown: isToastClassify turns false again. */
    public void clearClassifyTip() {
        prefs.edit().putBoolean(KEY_TOAST_CLASSIFY, false).commit();
    }

    private static final String KEY_DEFAULT_SCREEN = "default_screen";

    /**
     * The workspace's home screen, the one the export keeps under the same key; 2 (the workspace's
     * DEFAULT_SCREEN) when none is stored.
     */
    public int getDefaultScreen() {
        // Defaults to 2 when no screen is stored.
        return prefs.getInt(KEY_DEFAULT_SCREEN, 2);
    }

    public void setDefaultScreen(int screen) {
        prefs.edit().putInt(KEY_DEFAULT_SCREEN, screen).commit();
    }
    /**
     * The screen that scene mode keeps free when it places new items: the home screen stored
     * under default_screen, else the given one.
     */
    public int getAnchorScreen(int defaultScreen) {
        // Reads the same key as getDefaultScreen, but falls back to the caller's value instead of
        // 2. The two agree whenever a screen is stored.
        return prefs.getInt(KEY_DEFAULT_SCREEN, defaultScreen);
    }

    private static final String KEY_NEW_FUNCTION_PREFIX = "new_function_";

    /** An entry of that class still carries the new-function mark; false when none is stored. */
    public boolean isNewFunction(String className) {
        // Builds the key from the prefix plus the class name, so each class has its own flag.
        return prefs.getBoolean(KEY_NEW_FUNCTION_PREFIX + className, false);
    }

    public void clearNewFunction(String className) {
        // Removes the key rather than storing false; isNewFunction then returns its default,
        // false. Nothing in this class sets the key to true.
        prefs.edit().remove(KEY_NEW_FUNCTION_PREFIX + className).commit();
    }

    private static final String KEY_TOPMENU_PREVIOUS_SIGN = "key_topmenu_previous_sign";

    /**
     * The top menu's previous sign; -1 when none is stored (nothing in the program stores one, so
     * callers fall back on the indexed settings).
     */
    public int getTopMenuPreviousSign() {
        return prefs.getInt(KEY_TOPMENU_PREVIOUS_SIGN, -1);
    }

    /** The version code saved at the first run, as AppConfigAccessor.getVersion records it. */
    public int getSavedVersionCode() {
        return getVersion();
    }

    private static final String KEY_SCREEN_LIMIT = "key_screen_limit";

    /** Stores the most screens the workspace may hold, that getScreenLimit reads. */
    public void setScreenCount(int screenLimit) {
        prefs.edit().putInt(KEY_SCREEN_LIMIT, screenLimit).commit();
    }

    /** The most screens the workspace may hold; ScreenViewGroup's 9 when none is stored. */
    public int getScreenLimit() {
        return prefs.getInt(KEY_SCREEN_LIMIT, 9);
    }
}
