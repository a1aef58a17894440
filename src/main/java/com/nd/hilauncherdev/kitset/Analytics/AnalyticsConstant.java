/*
 * Holds the int constants used as statistics event ids and the String constants used as label
 * values sent with some of those ids. The labels only mean something next to their own id, so the
 * same text, such as "0" or "1", stands for different things under different ids. There is no
 * behavior here: a caller picks an id and, where label constants are listed for it, one of those
 * labels. Constants are grouped by the feature they count, such as weather, system switches, theme
 * shop, ads and error reporting.
 */
package com.nd.hilauncherdev.kitset.Analytics;

/**
 * Declares only static final primitives and strings, which are compile-time constants, so their
 * values are inlined into every class that reads them and changing one means rebuilding those
 * classes.
 */
public class AnalyticsConstant {

    /**
     * Negative sentinel; every event id declared below is a positive eight-digit number, so -1 can
     * never be mistaken for one of them.
     */
    public static final int INVALID = -1;

    /** Launcher退出标志异常 */
    public static final int LAUNCHER_EXCEPTION_FLAG = 61709901;
    /**
     * The ad recommendation ids from here down to ENTER_ALL are separate counters; the FAILED and
     * SUCCESS variants with GP and MM suffixes each get their own id rather than a label value, so
     * a new combination needs a new constant here.
     */
    public static final int LAUNCHER_MYPHONE_AD_RECOMMEND_CLICK = 62101102;
    public static final int LAUNCHER_MYPHONE_AD_RECOMMEND_COUNT = 62101103;
    public static final int LAUNCHER_MYPHONE_AD_RECOMMEND_REQUEST = 62101104;
    public static final int LAUNCHER_MYPHONE_AD_RECOMMEND_COUNT_NET = 63001105;
    public static final int LAUNCHER_MYPHONE_AD_RECOMMEND_FAILED_NET_GP = 63001106;
    public static final int LAUNCHER_MYPHONE_AD_RECOMMEND_FAILED_NET_MM = 63001107;
    public static final int LAUNCHER_MYPHONE_AD_RECOMMEND_SUCCESS_NET_GP = 63001108;
    public static final int LAUNCHER_MYPHONE_AD_RECOMMEND_SUCCESS_NET_MM = 63001109;
    public static final int LAUNCHER_MYPHONE_AD_RECOMMEND_ENTER_ALL = 65701110;
    /** 首次定位结果，0-失败，1-成功 */
    public static final int LAUNCHER_WEATHER_FIRST_LOCATION = 62001301;
    /** 天气插件使用情况 */
    public static final int LAUNCHER_WEATHER_COMPONENT_USE_CONDITION = 62001302;
    /** 城市个数-0,1,2,3,4 */
    public static final int LAUNCHER_WEATHER_CITIES_NUMBER = 62001303;
    /** 天气GPS状态，0-GPS开启；1-GPS关闭 */
    public static final int LAUNCHER_WEATHER_GPS_STATUS = 62001304;
    /** 位置定位方式，1-GPS定位，2-3G/WiFi定位，3-IP定位，4-定位失败 */
    public static final int LAUNCHER_WEATHER_LOCATION_METHOD_EX = 62001306;
    /**
     * From here down to LAUNCHER_MENU_CLICK no label constants are declared, so any extra value
     * sent with these ids is chosen by the caller.
     */
    public static final int LAUNCHER_DOCKBAR_SLIDING = 61701601;
    public static final int LAUNCHER_DRAWER_MENU_CLICK = 61701201;
    /**
     * The four EFFECT ids are declared out of numeric order; only the values matter, so reordering
     * or regrouping the lines changes nothing.
     */
    public static final int LAUNCHER_EFFECT_HPTX = 61700702;
    public static final int LAUNCHER_EFFECT_LBJCTX = 61700704;
    public static final int LAUNCHER_EFFECT_LBTX = 61700703;
    public static final int LAUNCHER_EFFECT_ZJTX = 61700701;
    public static final int LAUNCHER_ICON_91_SHORTCUT_DETAIL = 62000505;
    /** 文件夹图标点击 */
    public static final int LAUNCHER_ICON_FOLDER_CLICK = 62000506;
    /** 抽屉图标点击 */
    public static final int LAUNCHER_ICON_DRAWER = 61700503;
    public static final int LAUNCHER_ICON_WIDGET_WALLPAPER = 63000507;
    public static final int LAUNCHER_ICON_LUCKY = 66600514;
    public static final int LAUNCHER_MOVE_USE = 61701701;
    public static final int LAUNCHER_MENU_CLICK = 61700902;
    /** 菜单意见反馈 */
    public static final int LAUNCHER_MENU_USER_FEEDBACK = 62300902;

    public static final int LAUNCHER_MY_PHONE_USE = 61701101;
    
    
    /** 进入屏幕管理器 */
    public static final int ENTER_LAUNCHER_SCREEN_MANAGER = 61701001;
    public static final int LAUNCHER_SCREEN_MANAGER_USE = 61701002;
    /** 搜索页面热词点击 */
    public static final int SEARCH_HOTWORD_CLICKS = 66700203;
    /** 开关切换点击 */
    public static final int SYSTOGGLER_CLICKS = 61700302;
    /** 进入开关切换 */
    public static final int SYSTOGGLER_ENTER = 61700301;
    public static final int LAUNCHER_SCENE_APPLY = 61701801;
    /** Launcher流量统计wifi环境 */
    public static final int DAILY_NET_STATUS_WIFI = 61700001;
    /** Launcher流量统计流量环境 */
    public static final int DAILY_NET_STATUS_DATA = 61700002;
    /** Launcher流量统计无网络环境 */
    public static final int DAILY_NET_STATUS_NO = 61700003;
    /**
     * Unlike the three DAILY_NET_STATUS ids above, which carry the network state in the id itself,
     * this daily id and the navigation ids below have no matching label constants in this class.
     */
    public static final int DAILY_NAVIGATION_STATUS = 61700004;
    public static final int NAVIGATION_ENTER = 61700101;
    public static final int NAVIGATION_AD_DU_OBTAIN_SITUATION = 66000110;
    public static final int NAVIGATION_AD_MOBOVEE_DETAIL = 63200109;


    /** 城市个数取值 */
    public static final String LAUNCHER_WEATHER_CITIES_NUMBER_ZERO = "0";
    /**
     * Labels for LAUNCHER_WEATHER_CITIES_NUMBER hold the city count as a decimal string, so two
     * cities send "2"; the highest label, "4", sits under the name MORE, and which counts are sent
     * as it is left to the caller.
     */
    public static final String LAUNCHER_WEATHER_CITIES_NUMBER_ONE = "1";
    public static final String LAUNCHER_WEATHER_CITIES_NUMBER_TWO = "2";
    public static final String LAUNCHER_WEATHER_CITIES_NUMBER_THREE = "3";
    public static final String LAUNCHER_WEATHER_CITIES_NUMBER_MORE = "4";

    /** 首次定位失败 */
    public static final String LAUNCHER_WEATHER_FIRST_LOCATION_FAILURE = "0";
    /** 首次定位成功 */
    public static final String LAUNCHER_WEATHER_FIRST_LOCATION_SUCCESS = "1";

    /** 天气插件操作情况: 进入 */
    public static final String LAUNCHER_WEATHER_COMPONENT_USE_CONDITION_INTO = "1";
    /** 天气插件操作情况: 插入 */
    public static final String LAUNCHER_WEATHER_COMPONENT_USE_CONDITION_INSERT = "2";
    /** 天气插件操作情况: 移除 */
    public static final String LAUNCHER_WEATHER_COMPONENT_USE_CONDITION_REMOVE = "3";
    /** 天气插件操作情况: 定位失败 */
    public static final String LAUNCHER_WEATHER_COMPONENT_USE_CONDITION_FAIL_LOCATION = "4";
    /** 天气插件操作情况: 定位成功 */
    public static final String LAUNCHER_WEATHER_COMPONENT_USE_CONDITION_SUCC_LOCATION = "5";

    /** 天气GPS开启 */
    public static final String LAUNCHER_WEATHER_GPS_STATUS_OPEN = "0";
    /** 天气GPS关闭 */
    public static final String LAUNCHER_WEATHER_GPS_STATUS_CLOSE = "1";

    /** 位置定位方式EX，1-GPS定位，2-3G/WiFi定位，3-IP定位，4- 定位失败  */
    public static final String LAUNCHER_WEATHER_LOCATION_METHOD_GPS_EX           = "1";
    /**
     * Besides the four methods listed for the EX id, "0" is declared here for the no-network case,
     * so the EX labels run from "0" to "4".
     */
    public static final String LAUNCHER_WEATHER_LOCATION_METHOD_NETWORK_EX       = "2";
    public static final String LAUNCHER_WEATHER_LOCATION_METHOD_IP_EX            = "3";
    public static final String LAUNCHER_WEATHER_LOCATION_METHOD_FAILER_EX        = "4";
    public static final String LAUNCHER_WEATHER_LOCATION_NO_NETWORK_EX           = "0";

    /** 位置定位方式废弃不用 */
    @Deprecated
    public static final int LAUNCHER_WEATHER_LOCATION_METHOD                     = 62001305;
    /**
     * The deprecated labels use a different mapping from the EX set: GPS is "3" here but "1"
     * there, and failure is "5" here but "4" there, so these labels belong only with
     * LAUNCHER_WEATHER_LOCATION_METHOD and the EX labels only with
     * LAUNCHER_WEATHER_LOCATION_METHOD_EX.
     */
    @Deprecated
    public static final String LAUNCHER_WEATHER_LOCATION_NO_NETWORK              = "0";
    @Deprecated
    public static final String LAUNCHER_WEATHER_LOCATION_METHOD_BASE_STATION     = "1";
    @Deprecated
    public static final String LAUNCHER_WEATHER_LOCATION_METHOD_NETWORK          = "2";
    @Deprecated
    public static final String LAUNCHER_WEATHER_LOCATION_METHOD_GPS              = "3";
    @Deprecated
    public static final String LAUNCHER_WEATHER_LOCATION_METHOD_CDMA             = "4";
    @Deprecated
    public static final String LAUNCHER_WEATHER_LOCATION_METHOD_FAILER           = "5";

    public static final int LAUNCHER_README_RECOMMENTAPP = 66202302;
    public static final int LAUNCHER_README_CHOOSE_THEME = 66202301;

    /** 壁纸详情|下载状态 */
    public static final int WALLPAPER_DOWNLOAD_STATUS = 61701402;
    /**
     * Has a value between the theme and wallpaper download ids; none of the three download status
     * ids has label constants in this class.
     */
    public static final int DRAWER_APP_DOWNLOAD_STATUS = 61701403;
    /** 主题详情|下载状态 */
    public static final int THEME_DOWNLOAD_STATUS = 61701401;
    /** 搜索页面进入 */
    public static final int SEARCH_PAGE_ENTER = 61700201;
    /** 搜索页面点击 */
    public static final int SEARCH_PAGE_CLICKS = 61700202;

    public static final int NAVIGATION_NEWS_CARD_CLICK = 67100101;

    /** 桌面引导页 **/
    public static final int PERSONALITY_GUIDE_PAGE = 68700601;

    // 各种开关点击量
	/** wifi开关单击统计 */
	public static final int SWITCH_WIFI_CLICK = 61700401;
    /** 屏幕亮度开关单击统计 */
	public static final int SWITCH_BRIGHT_CLICK = 61700402;
	/** 飞行模式开关单击统计 */
	public static final int SWITCH_FLY_MODE_CLICK = 61700403;
	/** 铃声类型开关单击统计 */
	public static final int SWITCH_RING_MODE_CLICK = 61700404;
	/** 更多设置统计 */
	public static final int SWITCH_MORE_CLICK = 61700405;
	/** 自动旋转开关单击统计 */
	public static final int SWITCH_AUTO_TURN_CLICK = 61700406;
	/** 蓝牙开关单击统计 */
	public static final int SWITCH_BLUETOOTH_CLICK = 61700407;
	/** 点击GPS开关统计 */
	public static final int SWITCH_GPS_CLICK = 61700408;
	/** 自动锁屏开关单击统计 */
	public static final int SWITCH_AUTO_LOCK_CLICK = 61700409;
	/** 同步开关单击统计 */
	public static final int SWITCH_SYNC_CLICK = 61700410;
	/** USB存储开关单击统计 */
	public static final int SWITCH_USB_CLICK = 61700411;
	/** 触屏振动开关单击统计 */
	public static final int SWITCH_TOUCH_VIBRATE_CLICK = 61700412;
    /** 锁屏开关单击统计 */
	public static final int SWITCH_SCREEN_LOCK_CLICK = 61700413;
	/** 振动开关单击统计 */
	public static final int SWITCH_VIBRATE_CLICK = 61700414;
    /** 上网流量开关 */
    public static final int SWITCH_GPRS_CLICK = 61700415;
    /** 开关更新检查 */
    public static final int SWITCH_UPDATE_CHECK = 65900416;

    /**
     * Each theme action below gets its own id and no labels, so the kind of action is told apart
     * by the id alone.
     */
    public static final int THEME_CHECT_APT_INFO = 69010605;
    public static final int THEME_DXB_TO_LAUNCHER                 = 69080607;
    public static final int THEME_APPLY_DXB_APK_THEME             = 69070606;

	public static final int THEME_SHOP_ENTER_ALL                  = 65000608;
	public static final int THEME_SHOP_THEME_BANNER_CLICK         = 66500610;
	public static final int THEME_SHOP_DOWNLOAD_MANAGER_ENTER     = 66500613;
	public static final int THEME_SHOP_THEME_DETAIL_ENTER         = 66500611;
	public static final int THEME_SHOP_LOCAL_ENTER                = 66500614;

	public static final int THEME_SHOP_WP_TOPIC_CLICK             = 66600616;
	public static final int THEME_SHOP_WP_BANNER_CLICK            = 66600617;

	public static final int THEME_SHOP_WP_DETAIL_ENTER            = 66500612;
	public static final int THEME_SHOP_WP_CATEGORY_CLICK          = 66500615;

	/**
	 * The loading screen show, click, ad show and ad failure cases are separate ids, so a failed
	 * ad and a shown ad are counted under different numbers rather than one id with a label.
	 */
	public static final int THEME_SHOP_LOADING_SHOW               = 66700601;
	public static final int THEME_SHOP_LOADING_CLICK              = 66500609;
	public static final int THEME_SHOP_LOADING_AD_SHOW            = 66700602;
	public static final int THEME_SHOP_LOADING_AD_FAILED          = 66700603;

	public static final int THEME_SHOP_LS_SHOW_DOWNLOAD_GUIDE     = 67000601;
	public static final int THEME_SHOP_LS_CLICK_DOWNLOAD_GUIDE    = 67000602;
	public static final int THEME_SHOP_LS_INTO_DETAIL             = 67000603;

	/** 字体详情页点击 */
	public static final int THEME_SHOP_FONT_DETAIL_PAGE_CLICK     = 66800601;

    /** 主题(详情页面)点击 */
    public static final int THEME_SHOP_THEME_DETAIL_PAGE_CLICK = 61700603;
    /** 壁纸(详情页面)点击 */
    public static final int THEME_SHOP_WALLPAPER_DETAIL_PAGE_CLICK_OLD = 61700604;
    /**
     * A different value from the OLD id above; moving a caller from one to the other moves its
     * counts to a different series, since the two are never merged here.
     */
    public static final int THEME_SHOP_WALLPAPER_DETAIL_PAGE_CLICK = 63200604;

    public static final int ENTER_THEME_SHOP_DETAIL_PAGE = 61700602;
    public static final int ENTER_THEME_SHOP_MODULE_DETAIL_PAGE = 67900601;
    /** 进入主题商店 */
    public static final int ENTER_THEME_SHOP = 61700601;
    public static final int LAUNCHER_BEAUTY_THEME_CATEGORY = 61700605;
    public static final int LAUNCHER_BEAUTY_THEME_SEARCH = 61700606;
    /** 获取策略文件失败 */
    public static final int LAUNCHER_AD_OBTAIN_STRATEGY_FILE_FAILED = 66002201;
    /** 获取策略文件成功 */
    public static final int LAUNCHER_AD_OBTAIN_STRATEGY_FILE_SUCCESSED = 66002202;

    /**
     * The charge locker ids and the charging saver ids have no label constants; the show and ad
     * detail cases use separate ids.
     */
    public static final int CHARGE_LOCKER = 67500011;
    public static final int CHARGE_LOCKER_SWITCH = 67500604;
    public static final int LAUNCHER_CHARGING_SAVER_SHOW = 63302101;
    public static final int LAUNCHER_CHARGING_SAVER_AD_DETAIL = 63302102;
    public static final int LAUNCHER_ICON_H5_GAME_CLICK = 63300511;

    /** 当前主题 */
    public static final int DAILY_CURRENT_THEME = 61700005;
    /** 设置默认Launcher */
    public static final int DAILY_LAUNCHER_DEFAULT_SET = 61700006;
    /** 文件夹样式 */
    public static final int DAILY_FOLDER_STYLE = 61700007;

    public static final int ENTER_LAUNCHER_MENU = 61700901;
    public static final int ENTER_LAUNCHER_LONGPRESS_MENU = 61700801;
    public static final int LAUNCHER_LONGPRESS_MENU_CLICK = 61700802;
    /**
     * The recommend app ids each cover one entry point or action, so adding a new entry point
     * means adding a new id in this group.
     */
    public static final int LAUNCHER_RECOMMEND_APP_MULTIPLE_SHOW = 67802401;
    public static final int LAUNCHER_RECOMMEND_APP_MULTIPLE_CLICK = 67802402;
    public static final int LAUNCHER_RECOMMEND_APP_PRIME_CLICK = 67902401;
    public static final int LAUNCHER_RECOMMEND_APP_INSTALLED = 67000010;
    public static final int LAUNHCER_RECOMMEND_APP_ONEKEY_CLEANER = 67002401;
    public static final int LAUNCHER_RECOMMEND_APP_LAUNCHER_ICON = 67002402;
    public static final int LAUNCHER_RECOMMEND_APP_SPEED_PHONE_CLEAN = 67002404;

    public static final int LAUNCHER_ICON_MENU_CLICK = 61701501;
    public static final int LAUNCHER_MENU_UPDATE_VERSION = 62300901;

    public static final int LAUNCHER_ICON_DU_APP_CENTER_CLICK = 67900501;

    public static final int WALLPAPER_DETAIL_SCROLL = 68100605;
    public static final int SMART_LOCK_GUIDE = 68900601;
    public static final int SMART_LOCK_CLICK = 68900602;

    /** 广告获取耗时 **/
    public static final int AD_TIME_COST_FETCH                  = 68702203;
    /**
     * The NEW timing ids are distinct from the ones above them, so a time reported under one is
     * not counted with the other.
     */
    public static final int AD_TIME_COST_FETCH_NEW              = 68702205;
    /** 广告展示耗时 **/
    public static final int AD_TIME_COST_SHOW                   = 68702204;
    public static final int AD_TIME_COST_SHOW_NEW               = 68702206;

    public static final int APP_LOADING_FULL_SCREEN_AD_SHOW     = 69052501;
    public static final int APP_LOADING_FULL_SCREEN_AD_CLICK    = 69052502;
    public static final int APP_LOADING_FULL_SCREEN_AD_LOAD     = 69052503;

    /** 异常信息统计 **/
    public static final int WEB_PAGE_CRASH                  = 66609902;

    /**  内存溢出OutOfMemoryError **/
    public static final int OOM_EXCEPTION                   = 66709904;

    /**  PM取应用列表失败的情况 **/
    public static final int PM_GET_INSTALL_LIST_ERROR       = 66909905;

    /**下载管理器异常**/
    public static final int DM_EXCEPTION                    = 66709903;

    /**
     * One id covers both the folder banner display and the click; the two cases are told apart
     * only by the label constants that follow, so the label has to be sent with this id.
     */
    public static final int LAUNCHER_FOLDER_BANNER_SHOW               = 62101901;

    /**轮显文件夹顶部banner和点击: 0-点击，1-展现 */
    public static final String LAUNCHER_FOLDER_BANNER_SHOW_CLICK = "0";
    public static final String LAUNCHER_FOLDER_BANNER_SHOW_DISPLAY = "1";

    public static final int THEME_SHOP_WALLPAPER              = 63200607;

    public static final int LAUNCHER_RECOMMEND_APP_DOCKBAR_CONTACT        = 67002403;

    public static final int LAUNCHER_SETTING_ABOUT_CONTACT_US        = 63102001;

    public static final int LAUNCHER_FACEBOOK_APP_INSTALL_CONDITION = 66500008;
    public static final int LAUNCHER_FACEBOOK_APP_INSTALLED_FACEBOOKAD_CONDITION = 66500009;

    /**
     * The top menu ids carry no label constants here; for position or string usage the value to
     * send is decided by the caller.
     */
    public static final int TOPMENU_ENTER = 65000303;
    public static final int TOPMENU_LIST_CLICK = 65000304;
    public static final int TOPMENU_STRING_USE_CONDITION = 65000305;
    public static final int TOPMENU_FESTIVAL_PAGE = 66600306;
    public static final int TOPMENU_ITEM_POSITION = 67100307;

    /** CLEANER配置**/
    public static final int LAUNCHER_ICON_CLEANER = 61700501;
    /** SPEED配置**/
    public static final int LAUNCHER_ICON_SPEED = 61700502;
    /** POWRER_REDUCER配置**/
    public static final int LAUNCHER_ICON_POWRER_REDUCER = 61700504;
    /**
     * Cleaner result display and click are separate ids, and the ad show condition has its own id
     * alongside them.
     */
    public static final int LAUNCHER_ICON_CLEANER_RESULT_SHOW = 63100509;
    public static final int LAUNCHER_ICON_CLEANER_RESULT_CLICK = 63100510;
    public static final int LAUNCHER_ICON_CLEANER_RESULT_AD_SHOW_CONDITION = 63120508;

}
