/*
 * Keeps the launcher's settings in the SharedPreferences obtained from
 * getInstance().getSharedPreferences() and exposes typed getters and setters for them.
 * getInstance2 lazily fills the static preferences field and then builds the singleton. The
 * singleton's constructor reads several values into instance fields and registers a
 * PreferenceChangeListener. Getters return those cached fields and their setters update both field
 * and store, while every other setting is read straight from SharedPreferences on each call.
 * Changes reach at most one PreferenceChangeCallback per key through the static callbacks map.
 */
package com.nd.hilauncherdev.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.nd.hilauncherdev.R;
import com.nd.hilauncherdev.app.SerializableAppInfo;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.settings.preference.SettingsPreference;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.theme.series2.ThemeManager;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

/**
 * 用来管理Preference
 */
public class SettingsPreferences extends SettingsPreference {
    /**
     * Static and filled lazily by getInstance2; every getter, setter and the constructor read
     * through it.
     */
    private static SharedPreferences preferences;
    private static SettingsPreferences instance;
    
    /**
     * Maps a preference key to its PreferenceChangeCallback. PreferenceChangeListener casts each
     * looked-up value to that type, and put replaces any earlier callback for the same key.
     */
    static Map callbacks = new HashMap();

    /**
     * 是否左右滑动到头循环
     */
    private boolean rollingCycle = false;
    
    // 桌面抽屉显示隐藏模式
    private int showHideMode;
    
    // 粒子效果
    private int particleEffect;
    
    // 粒子效果主题ID
    private String particleEffectThemeId;
    
    // 滤镜效果
    private String filterEffect;
    
    private boolean topMenu;
    
    /** SafeCenter 版本 */
    private int safecenterVersion;

    /** 蒙版编号 */
    private String maskId;

    /** 蒙版名称 */
    private String maskName;
    
    /**
     * This constructor reads the static preferences field, so it must only run after getInstance2
     * has set it; run earlier, it throws a NullPointerException. The values cached here are not
     * refreshed when other code edits SharedPreferences directly, because the registered listener
     * only forwards changes to callbacks.
     */
    protected SettingsPreferences(Context context) {
        super(context);

        rollingCycle = preferences.getBoolean("settings_drawer_rolling_cycle", false);
        // The value is stored as a string, and the default "1" parses to 1. A stored non-numeric
        // string makes parseInt throw and the constructor fail; the same applies to the particle
        // effect and drawer slide effect.
        showHideMode = Integer.parseInt(preferences.getString("settings_drawer_showhide", String.valueOf(1)));
        particleEffect = Integer.parseInt(preferences.getString("settings_particle_effect", "0"));
        particleEffectThemeId = preferences.getString("settings_particle_effect_theme_id", "0");
        filterEffect = preferences.getString("settings_filter_effect", "no_filter");

        // 抽屉切换效果的默认值
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // drawerSlideEffect is not declared in this class, so it is inherited. Its default is
            // 0 below API 14 and 2 from API 14 on.
            drawerSlideEffect = Integer.parseInt(preferences.getString("settings_drawer_slide_effect", String.valueOf(0)));
        } else {
            drawerSlideEffect = Integer.parseInt(preferences.getString("settings_drawer_slide_effect", String.valueOf(2)));
        }
        
        safecenterVersion = preferences.getInt("safecenter_version", 0);
        // When no mask has been saved, the id comes from ThemeManager's default mask id and the
        // name from the theme_maska_name string resource.
        maskId = preferences.getString("current_mask_id", ThemeManager.getInstance(context).getDefaultMaskId());
        maskName = preferences.getString("current_mask_name", context.getString(R.string.theme_maska_name));
        topMenu = preferences.getBoolean("settings_personal_top_menu", false);

        // The URL is cached once here with a default of ""; getBrowserDefaultHomeUrl returns this
        // cached copy.
        browserDefaultHomeUrl = preferences.getString("settings_advanced_browser_default_home_url", "");

        // Listen for preference change events.
        preferenceListener = new PreferenceChangeListener(this);
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener);
    }

    /**
     * On Android, SharedPreferences holds change listeners only weakly, so this static field keeps
     * the registered listener reachable and receiving events.
     */
    private static SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;

    /**
     * The method is synchronized so that two threads cannot both pass the null checks and build
     * two instances.
     */
    public static synchronized SettingsPreferences getInstance2() {
        // preferences must be assigned before the instance is built, because the constructor reads
        // from it; swapping these two checks would cause a NullPointerException.
        if (preferences == null) {
            preferences = getInstance().getSharedPreferences();
        }
        if (instance == null) {
            instance = new SettingsPreferences();
        }
        return instance;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * The application context from LauncherConstants is used, so the singleton is not tied to any
     * activity.
     */
    private SettingsPreferences() {
        this(LauncherConstants.getApplicationContext());
    }
    
    public void registerCallback(String key, PreferenceChangeCallback callback) {
        callbacks.put(key, callback);
    }
    
    public void setFilterEffect(String value) {
        filterEffect = value;
        // commit writes synchronously and blocks the caller until the value is on disk; most
        // setters here do the same.
        preferences.edit().putString("settings_filter_effect", value).commit();
    }
    
    public String getFilterEffect() {
        return filterEffect;
    }

    /**
     * 获取SC版本
     *
     * @return
     */
    public int getSafecenterVersion() {
        return safecenterVersion;
    }

    /**
     * 保存SC版本
     *
     * @param safecenterVersion
     */
    public void setSafecenterVersion(int safecenterVersion) {
        this.safecenterVersion = safecenterVersion;
        preferences.edit().putInt("safecenter_version", this.safecenterVersion).commit();
    }

    /**
     * 设置蒙版
     *
     * @param maskId
     * @param maskName
     */
    public void setMask(String maskId, String maskName) {
        this.maskId = maskId;
        // A maskId of "0" means no mask, so the stored name becomes the default mask name resource
        // instead of the given one. A null maskId throws a NullPointerException here.
        if (!maskId.equals("0")) {
            this.maskName = maskName;
        } else {
            this.maskName = LauncherConstants.getApplicationContext()
                    .getString(R.string.theme_maska_name);
        }

        // Save it
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("current_mask_id", this.maskId);
        editor.putString("current_mask_name", this.maskName);

        // A single commit writes the id and name together, so the two are never saved apart.
        editor.commit();

    }

    /**
     * 获取蒙版 ID, 0 是无遮罩
     *
     * @return
     */
    public String getMaskId() {
        return this.maskId;
    }

    /**
     * 获取蒙版名字
     *
     * @return
     */
    public String getMaskName() {
        return this.maskName;
    }
    
    public String getParticleEffectThemeId() {
        return particleEffectThemeId;
    }
    
    public void setParticleEffectThemeId(String particleEffectThemeId) {
        this.particleEffectThemeId = particleEffectThemeId;
        preferences.edit().putString("settings_particle_effect_theme_id", this.particleEffectThemeId).commit();
    }

    /**
     * 得到一指向上手势选中的功能编号
     *
     * @return
     */
    public int getGestureUp() {
        String gestureUp = preferences.getString("settings_personal_gesture_up", "nil");

        // "nil" marks an unset value. The first read stores 4 and returns 4, and later reads
        // return whatever is stored, parsed as an int.
        if ("nil".equals(gestureUp)) {
            this.setGestureUp(4);
            gestureUp = String.valueOf(4);
        }

        return Integer.parseInt(gestureUp);
    }

    /**
     * 得到一指向上手势选中的二级功能编号
     *
     * @return
     */
    public int getGestureUpSecondaryMenu() {
        // The default 4 is only returned and never written back.
        String gestureUp = preferences.getString("setting_personal_gesture_up_secondary_menu", String
                .valueOf(4));

        return Integer.parseInt(gestureUp);
    }

    /**
     * 设置一指向上手势选中的功能编号
     *
     * @param action 功能编号
     */
    public void setGestureUp(int action) {
        preferences.edit().putString("settings_personal_gesture_up", String.valueOf(action)).commit();
    }

    /**
     * 设置一指向上手势选中的二级功能编号
     *
     * @param actionSecondaryMenu 功能编号
     */
    public void setGestureUpSecondaryMenu(int actionSecondaryMenu) {
        preferences.edit()
                .putString("setting_personal_gesture_up_secondary_menu", String.valueOf(actionSecondaryMenu))
                .commit();
    }

    /**
     * 获得一指向上手势选中的应用程序信息
     *
     * @return
     */
    public SerializableAppInfo getGestureUpApp() {
        AppInfo appInfo = new AppInfo();
        String title = preferences.getString("setting_personal_gesture_up_application_name", "");
        appInfo.title = title;
        String intent = preferences.getString("setting_personal_gesture_up_application_intent", "");
        // The method returns null when no intent is stored or when the stored URI fails to parse;
        // a title alone never yields an app.
        if (!intent.equals("")) {
            try {
                appInfo.intent = Intent.parseUri(intent, 0);
                return new SerializableAppInfo(appInfo);
            } catch (URISyntaxException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 设置一指向上手势所选应用程序的信息
     *
     * @param appInfo 应用的信息
     */
    public void setGestureUpApp(SerializableAppInfo appInfo) {
        String intent = "";
        String title = "";
        // A null appInfo stores empty strings for both the intent and the title, which
        // getGestureUpApp then reads as no app.
        if (appInfo != null) {
            intent = appInfo.intent.toUri(0);
            title = appInfo.title.toString();
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("setting_personal_gesture_up_application_intent", intent);
        editor.putString("setting_personal_gesture_up_application_name", title);

        editor.commit();
    }

    /**
     * 得到一指向下手势选中的功能编号
     *
     * @return
     */
    public int getGestureDown() {
        String gestureDown = preferences.getString("settings_personal_gesture_down", "nil");

        // This follows the same "nil" rule as getGestureUp: an unset value is stored as 4 on first
        // read.
        if ("nil".equals(gestureDown)) {
            this.setGestureDown(4);
            gestureDown = String.valueOf(4);
        }

        return Integer.parseInt(gestureDown);
    }

    /**
     * 得到一指向下手势选中的二级功能编号
     *
     * @return
     */
    public int getGestureDownSecondaryMenu() {
        // The default 5 is only returned and never written back.
        String gestureDownSecondaryMenu = preferences.getString("setting_personal_gesture_down_secondary_menu", String.valueOf(5));

        return Integer.parseInt(gestureDownSecondaryMenu);
    }

    /**
     * 设置一指向下手势选中的功能编号
     *
     * @param action 功能编号
     */
    public void setGestureDown(int action) {
        preferences.edit().putString("settings_personal_gesture_down", String.valueOf(action)).commit();
    }

    /**
     * 设置一指向下手势选中的二级功能编号
     *
     * @param actionSecondaryMenu 功能编号
     */
    public void setGestureDownSecondaryMenu(int actionSecondaryMenu) {
        preferences.edit().putString("setting_personal_gesture_down_secondary_menu", String.valueOf(actionSecondaryMenu)).commit();
    }

    /**
     * 设置一指向下手势所选应用程序的信息
     *
     * @param appInfo 应用的信息
     */
    public void setGestureDownApp(SerializableAppInfo appInfo) {
        String intent = "";
        String title = "";
        // A null appInfo clears both keys by storing empty strings.
        if (appInfo != null) {
            intent = appInfo.intent.toUri(0);
            title = appInfo.title.toString();
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("setting_personal_gesture_down_application_intent", intent);
        editor.putString("setting_personal_gesture_down_application_name", title);

        editor.commit();
    }

    /**
     * 获得一指向下手势选中的应用程序信息
     *
     * @return
     */
    public SerializableAppInfo getGestureDownApp() {

        AppInfo appInfo = new AppInfo();
        String title = preferences.getString("setting_personal_gesture_down_application_name", "");
        appInfo.title = title;
        String intent = preferences.getString("setting_personal_gesture_down_application_intent", "");
        // An empty or unparseable stored intent returns null, matching getGestureUpApp.
        if (!intent.equals("")) {
            try {
                appInfo.intent = Intent.parseUri(intent, 0);
                return new SerializableAppInfo(appInfo);
            } catch (URISyntaxException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * 设置两指向下手势选中的功能编号
     *
     * @param action 功能编号
     */
    public void setDoubleGestureDown(int action) {
        preferences.edit().putString("settings_personal_double_gesture_down", String.valueOf(action)).commit();
    }

    /**
     * 得到两指向下手势选中的功能编号
     *
     * @return
     */
    public int getDoubleGestureDown() {
        // The default depends on the layout. When shouldUseNewLayout is true the default "0" is
        // returned as 0 and never stored. Otherwise "nil" triggers storing 4, so the first read
        // returns 4.
        String doubleGestureDown = LauncherImageUtil.shouldUseNewLayout() ? "0" : "nil";
        String strPreferences = preferences.getString("settings_personal_double_gesture_down", doubleGestureDown);

        if ("nil".equals(strPreferences)) {
            this.setDoubleGestureDown(4);
            strPreferences = String.valueOf(4);
        }

        return Integer.parseInt(strPreferences);
    }

    /**
     * 设置两指向下手势选中的二级功能编号
     *
     * @param actionSecondaryMenu 功能编号
     */
    public void setDoubleGestureDownSecondaryMenu(int actionSecondaryMenu) {
        preferences.edit().putString("setting_personal_double_gesture_down_secondary_menu", String.valueOf(actionSecondaryMenu)).commit();
    }

    /**
     * 得到两指向下手势选中的二级功能编号
     *
     * @return
     */
    public int getDoubleGestureDownSecondaryMenu() {
        // The default 5 is only returned and never written back.
        String strPreferences = preferences.getString("setting_personal_double_gesture_down_secondary_menu", String.valueOf(5));

        return Integer.parseInt(strPreferences);
    }

    /**
     * The method returns null when no intent is stored or the stored URI fails to parse.
     */
    public SerializableAppInfo getDoubleGestureDownApp() {
        AppInfo appInfo = new AppInfo();
        String title = preferences.getString("setting_personal_double_gesture_down_application_name", "");
        appInfo.title = title;
        String intent = preferences.getString("setting_personal_double_gesture_down_application_intent", "");
        if (!intent.equals("")) {
            try {
                appInfo.intent = Intent.parseUri(intent, 0);
                return new SerializableAppInfo(appInfo);
            } catch (URISyntaxException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * A null appInfo stores empty strings, which getDoubleGestureDownApp reads as no app.
     */
    public void setDoubleGestureDownApp(SerializableAppInfo appInfo) {
        String intent = "";
        String title = "";
        if (appInfo != null) {
            intent = appInfo.intent.toUri(0);
            title = appInfo.title.toString();
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("setting_personal_double_gesture_down_application_intent", intent);
        editor.putString("setting_personal_double_gesture_down_application_name", title);

        editor.commit();
    }

    /**
     * 判断是否打开手势双击功能
     *
     * @return
     */
    public boolean isGestureDoubleClick() {
        return preferences.getBoolean("settings_personal_gesture_double_click", false);
    }

    /**
     * 设置是否打开的手势双击功能
     *
     * @param gestureDoubleClick
     */
    public void setGestureDoubleClick(boolean gestureDoubleClick) {
        // apply writes asynchronously and returns at once, unlike the commit used by most setters.
        preferences.edit().putBoolean("settings_personal_gesture_double_click", gestureDoubleClick).apply();
    }

    /**
     * 判断是否开启了"内拨"
     *
     * @return
     */
    public boolean isCommunicateLocation() {
        return preferences.getBoolean("settings_communicate_location", false);
    }

    /**
     * 设置是否开启"内拨"
     *
     * @param communicateLocation
     */
    public void setCommunicateLocation(boolean communicateLocation) {
        preferences.edit().putBoolean("settings_communicate_location", communicateLocation).commit();
    }

    /**
     * 判断是否dock条按钮或文字跟随主题配色方案改变颜色
     * @return
     */
    public boolean isDockbarTextFollowTheme() {
        // The default is true, so the colours follow the theme until false is stored.
        return preferences.getBoolean("settings_dockbar_text_show_follow_theme", true);
    }

    /**
     * 设置dock条按钮或文字跟随主题配色方案改变颜色
     * @param dockbarTextFollowTheme
     */
    public void setDockbarTextFollowTheme(boolean dockbarTextFollowTheme) {
        preferences.edit().putBoolean("settings_dockbar_text_show_follow_theme", dockbarTextFollowTheme).commit();
    }

    /**
     * 设置锁定的开关
     *
     * @param lockSwitch
     */
    public void setLockSwitch(int lockSwitch) {
        preferences.edit().putInt("settings_personal_lock_switch", lockSwitch).commit();
    }

    /**
     * 得到锁定的开关
     *
     * @return
     */
    public int getLockSwitch() {
        return preferences.getInt("settings_personal_lock_switch", 0);
    }

    /**
     * 判断是否开启了锁屏
     *
     * @return
     */
    public boolean isScreenLock() {
        return preferences.getBoolean("settings_screen_lock", false);
    }

    /**
     * 设置是否开启锁屏
     *
     * @param screenLock
     */
    public void setScreenLock(boolean screenLock) {
        preferences.edit().putBoolean("settings_screen_lock", screenLock).commit();
    }

    /**
     * 判断是否开启了顶部菜单
     *
     * @return
     */
    public boolean isTopMenu() {
        // The value comes from the cached field, which setTopMenu keeps in step with the stored
        // value.
        return this.topMenu;
    }

    /**
     * 设置是否开启顶部菜单
     *
     * @param topMenu
     */
    public void setTopMenu(boolean topMenu) {
        this.topMenu = topMenu;
        preferences.edit().putBoolean("settings_personal_top_menu", topMenu).commit();
    }

    public long getLastUserStatTime() {
        return preferences.getLong("last_user_stat_time", 0);
    }

    public String getDeviceId() {
        // null means no device id has been stored yet.
        return preferences.getString("device_id", null);
    }

    public void setDeviceId(String deviceId) {
        preferences.edit().putString("device_id", deviceId).commit();
    }

    public String getWifiAutoDownloadFileId() {
        return preferences.getString("settings_wifi_auto_download_file_id", "");
    }

    public void setWifiAutoDownloadFileId(String value) {
        // Values that StringUtils.isEmpty treats as empty are skipped, so an earlier id is kept
        // rather than cleared.
        if (!StringUtils.isEmpty((CharSequence) value))
            preferences.edit().putString("settings_wifi_auto_download_file_id", value).commit();
    }

    public String getLastUploadLauncherLayout() {
        return preferences.getString("settings_last_upload_launcher_layout", null);
    }

    public void setLastUploadLauncherLayout(String value) {
        // A null value is skipped, so this setter cannot clear a stored layout.
        if (value != null)
            preferences.edit().putString("settings_last_upload_launcher_layout", value).commit();
    }

    public int getParticleEffect() {
        return particleEffect;
    }

    public void setParticleEffect(int particleEffect) {
        this.particleEffect = particleEffect;
        // The value is stored as a string so that the constructor's parseInt can read it back; the
        // show-hide mode setter does the same.
        preferences.edit().putString("settings_particle_effect", String.valueOf(this.particleEffect)).commit();
    }

    public int getShowHideMode() {
        return showHideMode;
    }

    public void setShowHideMode(int showHideMode) {
        this.showHideMode = showHideMode;
        preferences.edit().putString("settings_drawer_showhide", String.valueOf(this.showHideMode)).commit();
    }

    public boolean isRollingCycle() {
        return rollingCycle;
    }

    public void setRollingCycle(boolean rollingCycle) {
        this.rollingCycle = rollingCycle;
        preferences.edit().putBoolean("settings_drawer_rolling_cycle", this.rollingCycle).commit();
    }

    /**
     * The default differs by API level: false from API 14 on and true below it.
     */
    public boolean isScreenIconTitleBackground() {

        // API 14 及以上默认无底，以下默认有底
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return preferences.getBoolean("settings_screen_icon_title_background", false);
        } else {
            return preferences.getBoolean("settings_screen_icon_title_background", true);
        }
    }

    public void setCommunicatePhone(boolean enable) {
        preferences.edit().putBoolean("settings_communicate_phone", enable).commit();
    }

    public void setCommunicateMms(boolean enable) {
        preferences.edit().putBoolean("settings_communicate_mms", enable).commit();
    }
    
    /**
     * The field is cached by the constructor and updated by setBrowserDefaultHomeUrl, and the
     * getter returns it without reading SharedPreferences.
     */
    private String browserDefaultHomeUrl;
    
    public void setBrowserDefaultHome(String browserHome) {
        preferences.edit().putString("settings_advanced_browser_default_home", browserHome).commit();
    }

    public String getBrowserDefaultHome() {
        // The default is a key name string, equal to
        // SettingsPreferenceKeys.advancedBrowserDefaultHomeNavigation, stored here as a value.
        return preferences.getString("settings_advanced_browser_default_home", "settings_advanced_browser_default_home_navigation");
    }

    public void setBrowserDefaultHomeUrl(String url) {
        this.browserDefaultHomeUrl = url;
        preferences.edit().putString("settings_advanced_browser_default_home_url", browserDefaultHomeUrl).commit();
    }

    public String getBrowserDefaultHomeUrl() {
        return browserDefaultHomeUrl;
    }

    /**
     * This method always returns false.
     */
    public boolean isSupported() {
        return false;
    }

    /**
     * 是否打开后退功能键
     *
     * @return
     */
    public boolean isNavigationBackPress() {
        // The key comes from NavigationFolderPreferenceKeys, and the default is true.
        return preferences.getBoolean(NavigationFolderPreferenceKeys.navigationBackPress, true);
    }

    /**
     * 设置是否打开后退功能键
     *
     * @param navigationBackPress
     */
    public void setNavigationBackPress(boolean navigationBackPress) {
        preferences.edit().putBoolean(NavigationFolderPreferenceKeys.navigationBackPress, navigationBackPress).commit();
    }

    public void setFolderStyleSwitch(boolean isFolderStyleSwitch) {
        preferences.edit().putBoolean(NavigationFolderPreferenceKeys.folderStyleSwitch, isFolderStyleSwitch).commit();
    }

    public boolean isFolderStyleSwitch() {
        return preferences.getBoolean(NavigationFolderPreferenceKeys.folderStyleSwitch, false);
    }

    /**
     * 获取桌面优势点说明标记
     * @return
     */
    public boolean isAdvanced91Know() {
        // The default is true, so this reads true until a false is stored through
        // setAdvanced91Know.
        return preferences.getBoolean(SettingsPreferenceKeys.advanced91Know, true);
    }

    /**
     * 设置优势点说明已经阅读
     * @param first
     */
    public void setAdvanced91Know(boolean first) {
        preferences.edit().putBoolean(SettingsPreferenceKeys.advanced91Know,first).commit();
    }

    public String getFacebookAppUrl() {
        return preferences.getString("settings_facebook_app_url","");
    }

    public void setFacebookAppUrl(String url) {
        preferences.edit().putString("settings_facebook_app_url", url).commit();
    }

    public String getFacebookBrowserUrl() {
        return preferences.getString("settings_facebook_browser_url","");
    }

    public void setFacebookBrowserUrl(String url) {
        preferences.edit().putString("settings_facebook_browser_url", url).commit();
    }
    
    public boolean isShortcutIconIntercept(){
    	return preferences.getBoolean(SettingsPreferenceKeys.advancedShortcutIconIntercept, true);
    }

    /**
     * 设置搜索器地址
     */
    public void setSearchUrl(String url) {
        // apply writes asynchronously rather than committing synchronously.
        preferences.edit().putString("settings_search_url", url).apply();
    }

    public String getSearchUrl() {
        return preferences.getString("settings_search_url", "");
    }

    /** 图标风格开关：开启时动态图标按风格绘制 */
    public boolean isIconStyleEnabled() {
        return preferences.getBoolean("settings_icon_style_switch", false);
    }

    /** 是否使用主题（关闭时只用默认图标） */
    public boolean isThemeEnabled() {
        return preferences.getBoolean("settings_theme_switch", true);
    }

    /** 未应用主题时是否使用自定义主题 */
    public boolean isCustomThemeEnabled() {
        return preferences.getBoolean("settings_custom_theme_switch", false);
    }

    /** 是否显示高级功能（dock 栏文字等） */
    public boolean isShowHideEnabled() {
        return preferences.getBoolean("settings_show_hide_switch", true);
    }

    /** dock 栏是否已加入工具栏 */
    public boolean isToolbarAdded() {
        return preferences.getBoolean("settings_dock_toolbar_added", false);
    }

    public void setToolbarAdded(boolean added) {
        preferences.edit().putBoolean("settings_dock_toolbar_added", added).commit();
    }

    /** 6160之前的版本升级上来时记下, 沿用旧版的默认设置 */
    public void setLegacyDefaults(boolean legacy) {
        preferences.edit().putBoolean("settings_legacy_defaults", legacy).commit();
    }

    /** 抽屉中是否可以拖动图标分组 */
    public boolean isDrawerDragEnabled() {
        return preferences.getBoolean("settings_drawer_drag_switch", true);
    }

    /** 抽屉是否显示小部件页签 */
    public boolean isWidgetTabEnabled() {
        return preferences.getBoolean("settings_drawer_widget_tab_switch", true);
    }

    /** 文件夹展开时是否让出状态栏的高度 */
    public boolean isBarOffsetEnabled() {
        return preferences.getBoolean("settings_folder_bar_offset_switch", false);
    }

    /** 桌面行列数，如 "4x5" */
    public String getDeskLayoutInfo() {
        // The count getters are inherited. For example, a column count of 4 and a row count of 5
        // give "4x5".
        return getScreenCountX() + "x" + getScreenCountY();
    }

    /** 已上报的启动次数 */
    public int getLaunchCount() {
        // The default is 0 when no count has been stored.
        return preferences.getInt("settings_launch_count", 0);
    }

    /** 壁纸是否锁定（锁定时不能更换） */
    public boolean isWallpaperLocked() {
        return preferences.getBoolean("settings_wallpaper_lock", false);
    }
}
