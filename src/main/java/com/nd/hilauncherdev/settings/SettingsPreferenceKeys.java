/*
 * Collects the SharedPreferences key strings for the settings screens, adding to those inherited
 * from PreferenceKeys. Each value is the name under which a setting is stored, so changing a
 * string leaves any value already saved under the old name unread. SettingsPreferences refers to
 * some of these keys through the constants, such as advanced91Know and
 * advancedShortcutIconIntercept. It spells others out as literals, such as the search URL, browser
 * home and Facebook URL keys, so a rename must be made in both places.
 */
package com.nd.hilauncherdev.settings;

import com.nd.hilauncherdev.launcher.settings.preference.PreferenceKeys;

/**
 * 定义设置项
 */
public class SettingsPreferenceKeys extends PreferenceKeys {
    /**
     * SettingsPreferences reads none of the message tip keys in this group (messageTips,
     * incomeTips, moreMessageTips, mmsTips).
     */
    public static final String messageTips = "settings_message_tips";
    public static final String incomeTips = "settings_income_tips";
    /**
     * This is the same string that SettingsPreferences.setSearchUrl and getSearchUrl write and
     * read as a literal, so the two must change together.
     */
    public static final String searchUrl = "settings_search_url";
    
    /** 多条短信提示 */
    public static final String moreMessageTips = "settings_more_message_tips";
    
    public static final String mmsTips = "settings_mms_tips";

    /** 重新启动Launcher */
    public static final String aboutRestartLauncher = "settings_about_restart_launcher";

    /** 帮助手册 */
    public static final String helpHandbook = "settings_help_handbook";

    /** 高级-默认浏览器-默认主页 */
    public static final String advancedBrowserDefaultHome = "settings_advanced_browser_default_home";
    /** 高级-默认浏览器-默认主页-导航页 */
    public static final String advancedBrowserDefaultHomeNavigation = "settings_advanced_browser_default_home_navigation";
    /** 高级-默认浏览器-默认主页-百度 */
    public static final String advancedBrowserDefaultHomeBaidu = "settings_advanced_browser_default_home_baidu";
    /** 高级-默认浏览器-默认主页-自定义地址 */
    public static final String advancedBrowserDefaultHomeCustom = "settings_advanced_browser_default_home_custom";

    /**
     * SettingsPreferences reads the neighbouring browser home and home-URL keys as literals but
     * never reads this initial-value key.
     */
    public static final String advancedBrowserDefaultHomeInitialValue = "settings_advanced_browser_default_home_initial_value";
    /** 高级-默认浏览器-默认主页-地址 */
    public static final String advancedBrowserDefaultHomeUrl = "settings_advanced_browser_default_home_url";


    /** 高级:通知栏 **/
    public static final String advancedNotificationBarControl = "settings_advanced_notification_bar_control";

    /** 个性状态栏 **/
    public static final String personalStatusBar = "settings_personal_status_bar";

    /** 导航设置 */
    public static final String navigation = "settings_navigation";

    /**
     * Only the key string is defined here; SettingsPreferences has no accessor for it.
     */
    public static final String prime = "settings_prime";

    /** 充电屏保 */
    public static final String chargingScreenSaver = "setting_charging_screen_saver";

    /** 充电屏保控制 */
    public static final String chargingScreenSaverController = "setting_charging_screen_saver_controller";

    /** 通用 */
    public static final String generalCategory = "preference_settings_general_category";

    /** 高级 */
    public static final String advancedCategory = "preference_settings_advanced_category";

    /** 评价 */
    public static final String aboutRating = "settings_about_rating";

    /** 联系我们 */
    public static final String aboutContactUs = "settings_about_contact_us";

    /** 用户协议 */
    public static final String aboutUserAgreement = "settings_about_user_agreement";

    /** 桌面优势点说明 */
    public static final String advanced91Know = "settings_advanved_91_know";

    /** facebook app */
    public static final String facebookAppUrl = "settings_facebook_app_url";
    
    /** facebook browser */
    public static final String facebookBrowserUrl = "settings_facebook_browser_url";
    
    /**通知栏布局*/
    public static final String notificationLayout="settings_notification_layout";

    /**快捷方式图标拦截*/
    public static final String advancedShortcutIconIntercept = "settings_advanced_shortcut_icon_intercept";
    
    /** 情景模式 */
    public static final String launcherMode = "settings_launcher_mode";

    /** 桌面布局设置 */
    public static final String launcherLayout = "settings_launcher_layout";

    /** 桌面图标与文件夹 */
    public static final String iconAndFolder = "settings_icon_and_folder";

    /** 手势控制 */
    public static final String advancedGestureControl = "settings_advanced_gesture_control";

    /** 个性手势布局 */
    public static final String personalGestureLayout = "settings_personal_gesture_layout";

    /** 手势双击 */
    public static final String personalGestureDoubleClick = "settings_personal_gesture_double_click";

    /** 锁定桌面布局 */
    public static final String lockLauncherLayout = "settings_lock_launcher_layout";

    /** 图标名称显示 */
    public static final String iconNameDisplay = "settings_icon_name_display";

    /** 通信设置 */
    public static final String communicate = "settings_communicate";
}
