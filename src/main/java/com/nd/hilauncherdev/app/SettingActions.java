/*
 * Defines action strings as public compile-time constants. Each value is the prefix
 * com.nd.android.launcher91. plus a suffix that mostly repeats the field name, and every value is
 * distinct, so one string names one action and a new constant must stay unique. Each field is a
 * static final String set from a literal, so the Java compiler copies its value into every class
 * that reads it. A changed value therefore takes effect there only after that class is recompiled.
 * The constants can also be case labels in a switch on a String.
 */
package com.nd.hilauncherdev.app;

public class SettingActions {

    public static final String SETTING_AUTO_SYNC = "com.nd.android.launcher91.SETTING_AUTO_SYNC"; //自动同步
    public static final String SETTING_LARGE_CAPACITY = "com.nd.android.launcher91.SETTING_LARGE_CAPACITY";
    public static final String SETTING_TACTILITY_REACTION = "com.nd.android.launcher91.SETTING_TACTILITY_REACTION";
    public static final String SETTING_MOUNT_SDCARD = "com.nd.android.launcher91.SETTING_MOUNT_SDCARD"; //装载SD卡
    public static final String SETTING_SCREEN_OVERTIME = "com.nd.android.launcher91.SETTING_SCREEN_OVERTIME"; //屏幕超时
    public static final String SETTING_WIDGET_OFFSCREEN = "com.nd.android.launcher91.SETTING_WIDGET_OFFSCREEN"; //睡眠时间Widget
    public static final String SETTING_WIDGET_FLASHLIGHT = "com.nd.android.launcher91.SETTING_WIDGET_FLASHLIGHT"; //手电筒Widget

    public static final String ONE_KEY_PHONE_NEED = "com.nd.android.launcher91.ONE_KEY_PHONE_NEED";
    public static final String ONE_KEY_PHONE_PLAY = "com.nd.android.launcher91.ONE_KEY_PHONE_PLAY";

    public static final String DAILY_FRESH_NEWS = "com.nd.android.launcher91.DAILY_FRESH_NEWS";
    public static final String APP_STORE = "com.nd.android.launcher91.APP_STORE"; //去应用市场
    public static final String OPEN_DESKTOP_MENU = "com.nd.android.launcher91.OPEN_DESKTOP_MENU"; //桌面编辑按钮
    public static final String SETTING_ONLY_RING = "com.nd.android.launcher91.SETTING_ONLY_RING"; //只响铃
    public static final String SETTING_ONLY_VIRBATION = "com.nd.android.launcher91.SETTING_ONLY_VIRBATION"; //只震动
    /**
     * SETTING_WIFI's value below is a prefix of this one, so received actions must be matched with
     * equals, not startsWith.
     */
    public static final String SETTING_WIFI_ONEKEY = "com.nd.android.launcher91.SETTING_WIFI_ONEKEY";
    public static final String SETTING_ONEKEY_CLEAN = "com.nd.android.launcher91.SETTING_ONEKEY_CLEAN"; //一键清理
    /**
     * This value begins with all of SETTING_RING_MODE's value, and SETTING_RING's value begins
     * both, so only an exact equals comparison tells the three apart.
     */
    public static final String SETTING_RING_MODE_TRI = "com.nd.android.launcher91.SETTING_RING_MODE_TRI";

    public static final String TWO_DIMENSION_CODE_SCAN = "com.nd.android.launcher91.TWO_DIMENSION_CODE_SCAN"; // 二维码扫描
    /**
     * TWO_DIMENSION_CODE_SCAN's value is a prefix of this one; compare exactly.
     */
    public static final String TWO_DIMENSION_CODE_SCAN_SWITCH = "com.nd.android.launcher91.TWO_DIMENSION_CODE_SCAN_SWITCH"; // 二维码扫描开关

    public static final String MOVE_DESK_ITEM = "com.nd.android.launcher91.MOVE_DESK_ITEM";
    public static final String REFRESH_SHORTCUT_UI = "com.nd.android.launcher91.REFRESH_SHORTCUT_UI";
    public static final String SCENE_MODE_UI = "com.nd.android.launcher91.SCENE_MODE_UI";
    public static final String SCENE_EXIT_SCENE = "com.nd.android.launcher91.SCENE_EXIT_SCENE";
    public static final String ANY_SHARE_SHORTCUT = "com.nd.android.launcher91.ANY_SHARE_SHORTCUT";

    public static final String ONE_KEY_SHUTDOWN = "com.nd.android.launcher91.ONE_KEY_SHUTDOWN";
    public static final String ONE_KEY_REBOOT = "com.nd.android.launcher91.ONE_KEY_REBOOT";

    public static final String DOCK_SWITCH = "com.nd.android.launcher91.DOCK_SWITCH"; //dock开关

    public static final String ONE_KEY_SCREENCAPTURE = "com.nd.android.launcher91.ONE_KEY_SCREENCAPTURE"; //长截屏

    public static final String SETTING_WIDGET_PET_FLOAT = "com.nd.android.launcher91.SETTING_WIDGET_PET_FLOAT";
    public static final String SETTING_UPDATE_CHECK = "com.nd.android.launcher91.SETTING_UPDATE_CHECK";
    public static final String DALNENO_FAMILY = "com.nd.android.launcher91.DALNENO_FAMILY";
    /**
     * The suffix is 91_CLUB while the field is CLUB_91, since a Java identifier cannot begin with
     * a digit; matching code must use this constant, not a string rebuilt from the field name.
     */
    public static final String CLUB_91 = "com.nd.android.launcher91.91_CLUB";
    public static final String DU_APP_CENTER = "com.nd.android.launcher91.DU_APP_CENTER";

    public static final String ICON_MASK_SWITCH = "com.nd.android.launcher91.ICON_MASK_SWITCH";
    public static final String HOME_SETTINGS = "com.nd.android.launcher91.HOME_SETTINGS"; //切换桌面
    public static final String SCREEN_PREVIEW = "com.nd.android.launcher91.SCREEN_PREVIEW"; //屏幕预览
    public static final String NOTIFICATION_SWITCH = "com.nd.android.launcher91.NOTIFICATION_SWITCH";
    public static final String NOTIFICATION_BAR = "com.nd.android.launcher91.NOTIFICATION_BAR";  //通知栏切换
    public static final String DRAWER_MYPHONE = "com.nd.android.launcher91.DRAWER_MYPHONE";  //唤起万能抽屉
    public static final String TRANSITION_EFFECT = "com.nd.android.launcher91.TRANSITION_EFFECT";  //切换屏幕切换动画
    public static final String WALLPAPER_SCROLLING_SWITCH = "com.nd.android.launcher91.WALLPAPER_SCROLLING_SWITCH";  //壁纸滚动切换
    public static final String OPEN_DRAWER = "com.nd.android.launcher91.OPEN_DRAWER";  //打开抽屉

    public static final String CHECK_BATTERY = "com.nd.android.launcher91.CHECK_BATTERY";  //电池计量


    public static final String SETTING_CLOCK = "com.nd.android.launcher91.SETTING_CLOCK";
    public static final String SETTING_RING = "com.nd.android.launcher91.SETTING_RING"; //单独调节音量



    public static final String APP_MANAGE = "com.nd.android.launcher91.APP_MANAGE"; //软件管家
    /**
     * The suffix repeats SETTING_, so the value cannot be rebuilt from the field name; senders and
     * receivers must both use this constant to match.
     */
    public static final String SETTING_WHITESPOT = "com.nd.android.launcher91.SETTING_SETTING_WHITESPOT"; //信号热点
    public static final String SETTING_ALARM_CLOCK = "com.nd.android.launcher91.SETTING_ALARM_CLOCK"; //闹钟



    public static final String SETTING_WIFI = "com.nd.android.launcher91.SETTING_WIFI"; //WIFI
    public static final String SETTING_CONN_DATA = "com.nd.android.launcher91.SETTING_CONN_DATA"; //数据链路
    public static final String SETTING_GPS = "com.nd.android.launcher91.SETTING_GPS"; //定位
    public static final String SETTING_FLY_MODE = "com.nd.android.launcher91.SETTING_FLY_MODE"; //飞行模式
    public static final String SETTING_RING_MODE = "com.nd.android.launcher91.SETTING_RING_MODE"; //正常开关,音量开关和震动
    public static final String SETTING_BRIGHTNESS = "com.nd.android.launcher91.SETTING_BRIGHTNESS"; //亮度
    public static final String SETTING_OTHERS = "com.nd.android.launcher91.SETTING_OTHERS"; //其他设置
    public static final String SETTING_AUTOROTATE = "com.nd.android.launcher91.SETTING_AUTOROTATE"; //自动旋转
    public static final String SETTING_BLUETOOTH = "com.nd.android.launcher91.SETTING_BLUETOOTH"; //自动蓝牙
    public static final String SETTING_AUTOLOCKSCREEN = "com.nd.android.launcher91.SETTING_AUTOLOCKSCREEN";//自动锁屏
}
