/*
 * Holds the int identifiers for business analytics (page, position, resource type, resource and
 * source IDs), grouped under one header per screen or feature. Nothing here computes or keeps
 * state: every member is a public static final int set to a literal. The compiler copies such
 * constants into each class that reads them, so those classes must be rebuilt after a value
 * changes. Resource type values reuse the numbering in BussinessAnalyticsResource (1 for ads, 3
 * for themes, 12 for links or news), but they are written here as separate literals, so the two
 * files must be kept in step by hand.
 */
package com.nd.hilauncherdev.kitset.Analytics;

/**
 *         商业化ID(页面ID、资源ID、位置ID等)
 */
public class BussinessAnalyticsConstant {

    // 默认值
    public static final int DEFAULT_VALUE = 1;


    ///////////////////////////////////////桌面启动频次统计信息////////////////////////////////////////////
    public static final int PRE_POSTION_ID = 0;
    /**
     * Type 1 has the same value as BussinessAnalyticsResource.AD_RESOURCE_TYPE. The two resource
     * IDs below have the same values as DUAD_RESOURCE_ID (1) and MOBOVEEAD_RESOURECE_ID (2) there.
     * The same 1/1/2 pattern recurs in many ad groups in this class.
     */
    public static final int PRE_RESOURCE_TYPE = 1;
    public static final int DUAD_PRE_RESOURCE_ID = 1;
    public static final int MOBVEEAD_PRE_RESOURCE_ID = 2;


    ///////////////////////////////////////自述////////////////////////////////////////////
    public static final int README_PAGE_ID = 46120001;
    /**
     * This readme position has its own nonzero value, while the readme app group below reports at
     * position 0.
     */
    public static final int README_PAGE2_SDK_AD_POSITION_ID = 96010107;

    /**
     * Position ID 0 recurs in many groups here, for example readme apps, theme shop loading, top
     * menu, cleaner widget, charging saver, dockbar contact, speed clean and lucky card.
     */
    public static final int README_APP_POSITION_ID = 0;
    public static final int README_APP_RESOURCE_TYPE = 1;
    /**
     * The four readme targets share resource type 1 and differ only by resource ID, 10 through 13.
     * In the ad groups, type 1 is paired with IDs 1 and 2 instead, so these IDs can't be read
     * without their group.
     */
    public static final int README_APP_RESOURCE_LAUNCHER_ID = 10;
    public static final int README_APP_RESOURCE_GP_ID = 11;
    public static final int README_APP_RESOURCE_BBOWSER_ID = 12;
    public static final int README_APP_RESOURCE_MARKET_ID = 13;


    ///////////////////////////////////////主题商店加载页////////////////////////////////////////////
    public static final int TS_LOADING_PAGE_ID = 41010001;
    /**
     * Type 3 matches BussinessAnalyticsResource.THEME_RESOURCE_TYPE, while
     * TS_LOADING_AD_RESOURCE_TYPE below uses the ad type 1. This lets the loading page report two
     * kinds of resource at the same position 0.
     */
    public static final int TS_LOADING_THEME_RESOURCE_TYPE = 3;

    public static final int TS_LOADING_POSITION_ID = 0;
    public static final int TS_LOADING_AD_RESOURCE_TYPE = 1;


    ///////////////////////////////////////主题详情页////////////////////////////////////////////
    public static final int TS_THEME_DETAIL_PAGE_ID = 41010002;
    /**
     * The theme detail page carries two position IDs, one for the apply result and one for the
     * trigger. The wallpaper detail group below has the same layout with its own values.
     */
    public static final int TS_THEME_DETAIL_APPLY_RESULT_AD_POSITION_ID = 41010012;
    public static final int TS_THEME_DETAIL_TRIGGER_AD_POSITION_ID = 41010022;


    ///////////////////////////////////////壁纸详情页////////////////////////////////////////////
    public static final int TS_WP_DETAIL_PAGE_ID = 41010003;
    public static final int TS_WP_DETAIL_APPLY_RESULT_AD_POSITION_ID = 41010013;
    public static final int TS_WP_DETAIL_TRIGGER_AD_POSITION_ID = 41010023;


    ///////////////////////////////////////设置壁纸预览窗////////////////////////////////////////////
    public static final int TS_WP_PREVIEW_PAGE_ID = 41010004;


    ///////////////////////////////////////轻量化应用详情页////////////////////////////////////////////
    public static final int TS_LS_DETAIL_PAGE_ID = 41010005;


    ///////////////////////////////////////默认广告////////////////////////////////////////////
    public static final int LAUNCHER_TOPMENU_AD_RESOURCE_TYPE = 1;
    /**
     * These are the same pair of values as the DUAD and MOBOVEE resource IDs in
     * BussinessAnalyticsResource, used with type 1 above.
     */
    public static final int LAUNCHER_TOPMENU_DU_RESOURCE_ID = 1;
    public static final int LAUNCHER_TOPMENU_MOBOVEE_RESOURCE_ID = 2;


    ///////////////////////////////////////桌面菜单相关广告配置////////////////////////////////////////////
    public static final int LAUNCHER_TOPMENU_NEWS_RESOURCE_TYPE = 12;
    /**
     * The top menu page reports two resource types: 12, equal to
     * BussinessAnalyticsResource.NET_LINK_RESOURCE_TYPE, for news, and 1 for ads. Both are
     * reported against LAUNCHER_TOPMENU_PAGE_ID at position 0.
     */
    public static final int LAUNCHER_TOPMENU_ADS_RESOURCE_TYPE = 1;
    public static final int LAUNCHER_TOPMENU_PAGE_ID = 46080001;
    public static final int LAUNCHER_TOPMENU_POSITION_ID = 0;


    ///////////////////////////////////////主题商店页广告////////////////////////////////////////////
    public static final int TS_PAGE_ID = 41040001;
    public static final int TS_PAGE_POPUP_AD_POSITION_ID = 41040002;


    ///////////////////////////////////////进入主题商店页效果////////////////////////////////////////////
    public static final int TS_LS_MAIN_PAGE_ID = 41040101;


    ///////////////////////////////////////主题库通用广告////////////////////////////////////////////
    public static final int TS_LS_RESOURCE_TYPE = 1;
    public static final int TS_LS_SOURCE_ID = 1;
    /**
     * Default resource IDs from 1001 to 1005 each appear once in this class: speed clean 1001,
     * dockbar contact 1002, top menu clean 1003, theme library 1004 and news navigation 1005.
     */
    public static final int TS_LS_DEFAULT_RESOURCE_ID = 1004;
    public static final int TS_LS_POSITION_ID = 0;

    ///////////////////////////////////////精选主题////////////////////////////////////////////
    public static final int TS_THEME_LIST_PAGE_ID = 41020101;


    ///////////////////////////////////////壁纸精选////////////////////////////////////////////
    public static final int TS_WP_LIST_PAGE_ID = 41030101;
    /**
     * The banner and chosen slots both belong to TS_WP_LIST_PAGE_ID but are told apart by these
     * two position IDs.
     */
    public static final int TS_WP_BANNER_POS_ID = 41030102;
    public static final int TS_WP_CHOSEN_POS_ID = 41030103;

    ///////////////////////////////////////字体////////////////////////////////////////////
    public static final int TS_FONT_LIST_PAGE_ID = 41020201;
    public static final int TS_FONT_DETAIL_PAGE_ID = 41050001;
    /**
     * The font detail page has a single trigger position, unlike the theme and wallpaper detail
     * pages, which also have an apply result position.
     */
    public static final int TS_FONT_DETAIL_TRIGGER_AD_POSITION_ID = 41050002;


    ///////////////////////////////////////推荐应用竖滑主性能屏界面////////////////////////////////////////////
    public static final int APPS_RECOMMEND_PRE_PAGE_ID = 42020101;


    ///////////////////////////////////////应用推荐下拉统计////////////////////////////////////////////
    public static final int APPS_RECOMMEND_FOLDER_PAGE_ID = 46050001;


    ///////////////////////////////////////应用推荐详情页统计////////////////////////////////////////////
    public static final int APPS_RECOMMEND_LOADING_PAGE_ID = 42010001;


    ///////////////////////////////////////文件夹广告////////////////////////////////////////////
    public static final int FOLDER_AD_RESOURCE_TYPE = 1;
    /**
     * The folder ad IDs follow the shared ad pattern: type 1, DUAD 1, MOBOVEE 2.
     */
    public static final int FOLDER_DUAD_RESOURCE_ID = 1;
    public static final int FOLDER_MOBOVEEAD_RESOURCE_ID = 2;

    /**
     * Unlike most ad groups here, which use position 0, the folder group has a nonzero position
     * ID.
     */
    public static final int FOLDER_AD_POSITION_ID = 46050101;


    ///////////////////////////////////////省电小助手////////////////////////////////////////////
    public static final int WIDGET_POWER_SAVE_PAGE_ID = 41060001;
    public static final int WIDGET_POWER_SAVE_AD_POSITION_ID = 41060002;

    ///////////////////////////////////////应用加载页////////////////////////////////////////////
    public static final int APP_LOADING_PAGE_ID = 96010106;
    public static final int APP_LOADING_POSITION_ID = 0;


    ///////////////////////////////////////桌面直搜////////////////////////////////////////////
    public static final int SEARCH_UP_FROM_NAVIGAITON_PAGE_ID = 44010201;
    /**
     * Each search entry point (navigation, widget, drawer, gesture up) has its own page ID and
     * DUAD position ID. All four use resource type 1, with resource ID 1 for DUAD and 2 for
     * MOBOVEE.
     */
    public static final int DUAD_SEARCH_FROM_NAVIGAITON_POSITION_ID = 44010202;
    public static final int DUAD_SEARCH_FROM_NAVIGAITON_RESOURCE_ID = 1;
    public static final int DUAD_SEARCH_FROM_NAVIGAITON_RESOURCE_TYPE = 1;
    public static final int MOBOVEEAD_SEARCH_FROM_NAVIGATION_RESOURCE_ID = 2;

    public static final int NAVIGATION_PAGE_ID = 44010001;
    public static final int DUAD_NAVIGATION_POSITION_ID = 44010302;
    public static final int DUAD_NAVIGATION_RESOURCE_TYPE = 1;
    public static final int DUAD_NAVIGATION_RESOURCE_ID = 1;

    public static final int MOBOVEEAD_NAVIGATION_RESOURCE_ID = 2;


    /**
     * The widget search group has the same five-field layout as the navigation, drawer and gesture
     * up groups, so a new entry point can copy it and change only the page and position values.
     */
    public static final int SEARCH_UP_FROM_WIDGET_PAGE_ID = 45010201;
    public static final int DUAD_SEARCH_FROM_WIDGET_POSITION_ID = 45010202;
    public static final int DUAD_SEARCH_FROM_WIDGET_RESOURCE_ID = 1;
    public static final int DUAD_SEARCH_FROM_WIDGET_RESOURCE_TYPE = 1;
    public static final int MOBOVEEAD_SEARCH_FROM_WIDGET_RESOURCE_ID = 2;

    public static final int SEARCH_UP_FROM_DRAWER_PAGE_ID = 45010101;
    public static final int DUAD_SEARCH_FROM_DRAWER_POSITION_ID = 45010102;
    public static final int DUAD_SEARCH_FROM_DRAWER_RESOURCE_ID = 1;
    public static final int DUAD_SEARCH_FROM_DRAWER_RESOURCE_TYPE = 1;
    public static final int MOBOVEEAD_SEARCH_FROM_DRAWER_RESOURCE_ID = 2;

    public static final int SEARCH_UP_FROM_GESTURE_UP_PAGE_ID = 45010301;
    public static final int DUAD_SEARCH_FROM_GESTURE_UP_POSITION_ID = 45010302;
    public static final int DUAD_SEARCH_FROM_GESTURE_UP_RESOURCE_ID = 1;
    public static final int DUAD_SEARCH_FROM_GESTURE_UP_RESOURCE_TYPE = 1;
    public static final int MOBOVEEAD_SEARCH_FROM_GESTURE_UP_RESOURCE_ID = 2;


    ///////////////////////////////////////SmartLocker////////////////////////////////////////////
    public static final int ONEKEY_CLEANER_SMART_LOCK = 96010105;


    ///////////////////////////////////////天气插件优化版////////////////////////////////////////////
    public static final int WEATHER_DETAIL_BOTTOM_AD_POSITION_ID = 96010104;
    /**
     * The top and bottom slots of the weather detail page have separate position IDs, and both
     * differ from WEATHER_DETAIL_PAGE_ID.
     */
    public static final int WEATHER_DETAIL_TOP_AD_POSITION_ID = 96010103;
    public static final int WEATHER_DETAIL_PAGE_ID = 96010102;


    ///////////////////////////////////////桌面图标/////////////////////////////////////////////////////
    public static final int LAUNCHER_ICON_PAGE_ID = 96010001;
    /**
     * Every source ID field in this class has the value 1: theme library, launcher icon, top menu
     * clean, news navigation, dockbar contact and speed clean.
     */
    public static final int LAUNCHER_ICON_SOURCE_ID = 1;
    public static final int LAUNCHER_ICON_POSITION_ID = 96010101;
    public static final int LAUNCHER_ICON_RESOURCE_TYPE = 1;


    ///////////////////////////////////////一键清理小部件//////////////////////////////////////////////////
    public static final int WIDGET_ONEKEY_CLEANER_PAGE_ID = 46060001;
    /**
     * The cleaner widget uses the same position 0, type 1, DUAD 1 and MOBOVEE 2 values as charging
     * saver and lucky card. Only the page ID tells these groups apart.
     */
    public static final int WIDGET_ONEKEY_CLEANER_AD_POSITION_ID = 0;
    public static final int WIDGET_ONEKEY_CLEANER_AD_RESOURCE_TYPE = 1;
    public static final int WIDGET_ONEKEY_CLEANER_DUAD_RESOURCE_ID = 1;
    public static final int WIDGET_ONEKEY_CLEANER_MOBOVEEAD_RESOURCE_ID = 2;


    ///////////////////////////////////////顶部菜单嵌套////////////////////////////////////////////////////
    public static final int ONKEY_CLEAN_TOP_PAGE_ID = 4606001;
    /**
     * Top menu clean, dockbar contact and speed clean share one layout: a page ID, position 0,
     * type 1, a resource ID in the 1001 to 1003 range and source 1.
     */
    public static final int ONKEY_CLEAN_TOP_POSITION_ID = 0;
    public static final int ONKEY_CLEAN_TOP_RESOURCE_TYPE = 1;
    public static final int ONKEY_CLEAN_TOP_RESOURCE_ID = 1003;
    public static final int ONKEY_CLEAN_TOP_SOURCE_ID = 1;


    ///////////////////////////////////////新闻流导航////////////////////////////////////////////////////
    public static final int NEWS_NAVIGATION_APP_RESOURCE_TYPE = 1;
    public static final int NEWS_NAVIGATION_APP_SOURCE_ID = 1;
    public static final int NEWS_NAVIGATION_APP_DEFAULT_RESOURCE_ID = 1005;

    /**
     * News navigation reports apps as type 1 with default resource 1005, and news as type 12 with
     * resource 1. Both are reported at NEWS_NAVIGATION_POSITION_ID.
     */
    public static final int NEWS_NAVIGATION_NEWS_RESOURCE_ID = 1;
    public static final int NEWS_NAVIGATION_NEWS_RESOURCE_TYPE = 12;

    public static final int NEWS_NAVIGATION_POSITION_ID = 44010602;


    ///////////////////////////////////////充电保护////////////////////////////////////////////////////
    public static final int CHARGING_SAVER_PAGE_ID = 46100001;

    /**
     * The charging saver ad values match the cleaner widget and lucky card groups; only
     * CHARGING_SAVER_PAGE_ID differs.
     */
    public static final int CHARGING_SAVER_AD_POSITION_ID = 0;
    public static final int CHARGING_SAVER_AD_RESOURCE_TYPE = 1;
    public static final int CHARGING_SAVER_DUAD_RESOURCE_ID = 1;
    public static final int CHARGING_SAVER_MOBOVEEAD_RESOURCE_ID = 2;


    ///////////////////////////////////////TS退出////////////////////////////////////////////////////
    public static final int THEMESHOP_EXIT_PAGE_ID = 41030001;

    /**
     * The theme shop exit page has two positions, one for applying a theme and one for back press.
     * Each is distinct from the page ID.
     */
    public static final int THEMESHOP_EXIT_APPLY_THEME_POSITION_ID = 41030002;

    public static final int THEMESHOP_EXIT_BACK_PRESS_POSITION_ID = 41030003;


    ///////////////////////////////////////底部菜单栏 联系人////////////////////////////////////////////////////
    public static final int DOCKBAR_CONTACT_PAGE_ID = 46130001;
    /**
     * Dockbar contact has the same layout as speed clean below, but with resource ID 1002 instead
     * of 1001.
     */
    public static final int DOCKBAR_CONTACT_POSITION_ID = 0;
    public static final int DOCKBAR_CONTACT_RESOURCE_TYPE = 1;
    public static final int DOCKBAR_CONTACT_RESOURCE_ID = 1002;
    public static final int DOCKBAR_CONTACT_SOURCE_ID = 1;


    ///////////////////////////////////////移动加速////////////////////////////////////////////////////
    public static final int SPEED_CLEAN_PAGE_ID = 46140001;
    public static final int SPEED_CLEAN_POSITION_ID = 0;
    public static final int SPEED_CLEAN_RESOURCE_TYPE = 1;
    public static final int SPEED_CLEAN_RESOURCE_ID = 1001;
    public static final int SPEED_CLEAN_SOURCE_ID = 1;


    ///////////////////////////////////////热词搜索////////////////////////////////////////////////////
    public static final int HOT_SEARCH_FROM_DRAWER_POSITION_ID = 45010104;
    /**
     * The hot, history and plain search groups each cover drawer, widget, gesture up and
     * navigation, and every one of them uses resource type 12 with resource ID 1. Only the
     * position ID tells these twelve records apart.
     */
    public static final int HOT_SEARCH_FROM_DRAWER_RESOURCE_TYPE = 12;
    public static final int HOT_SEARCH_FROM_DRAWER_RESOURCE_ID = 1;

    public static final int HOT_SEARCH_FROM_WIDGET_POSITION_ID = 45010204;
    public static final int HOT_SEARCH_FROM_WIDGET_RESOURCE_TYPE = 12;
    public static final int HOT_SEARCH_FROM_WIDGET_RESOURCE_ID = 1;

    public static final int HOT_SEARCH_FROM_GESTURE_UP_POSITION_ID = 45010304;
    public static final int HOT_SEARCH_FROM_GESTURE_UP_RESOURCE_TYPE = 12;
    public static final int HOT_SEARCH_FROM_GESTURE_UP_RESOURCE_ID = 1;

    public static final int HOT_SEARCH_FROM_NAVIGAITON_POSITION_ID = 44010204;
    public static final int HOT_SEARCH_FROM_NAVIGAITON_RESOURCE_TYPE = 12;
    public static final int HOT_SEARCH_FROM_NAVIGAITON_RESOURCE_ID = 1;


    ///////////////////////////////////////历史搜索////////////////////////////////////////////////////
    public static final int HISTORY_SEARCH_FROM_DRAWER_POSITION_ID = 45010105;
    /**
     * History search reuses the type 12 and ID 1 pair of hot search, so its records are
     * distinguished from hot search only by these position values.
     */
    public static final int HISTORY_SEARCH_FROM_DRAWER_RESOURCE_TYPE = 12;
    public static final int HISTORY_SEARCH_FROM_DRAWER_RESOURCE_ID = 1;

    public static final int HISTORY_SEARCH_FROM_WIDGET_POSITION_ID = 45010205;
    public static final int HISTORY_SEARCH_FROM_WIDGET_RESOURCE_TYPE = 12;
    public static final int HISTORY_SEARCH_FROM_WIDGET_RESOURCE_ID = 1;

    public static final int HISTORY_SEARCH_FROM_GESTURE_UP_POSITION_ID = 45010305;
    public static final int HISTORY_SEARCH_FROM_GESTURE_UP_RESOURCE_TYPE = 12;
    public static final int HISTORY_SEARCH_FROM_GESTURE_UP_RESOURCE_ID = 1;

    public static final int HISTORY_SEARCH_FROM_NAVIGAITON_POSITION_ID = 44010205;
    public static final int HISTORY_SEARCH_FROM_NAVIGAITON_RESOURCE_TYPE = 12;
    public static final int HISTORY_SEARCH_FROM_NAVIGAITON_RESOURCE_ID = 1;


    ///////////////////////////////////////上下搜索////////////////////////////////////////////////////
    public static final int SEARCH_SEARCH_FROM_DRAWER_POSITION_ID = 45010103;
    /**
     * Plain search has the same type and ID pair as hot and history search. Each entry point gets
     * its own position ID here as well.
     */
    public static final int SEARCH_SEARCH_FROM_DRAWER_RESOURCE_TYPE = 12;
    public static final int SEARCH_SEARCH_FROM_DRAWER_RESOURCE_ID = 1;

    public static final int SEARCH_SEARCH_FROM_WIDGET_POSITION_ID = 45010203;
    public static final int SEARCH_SEARCH_FROM_WIDGET_RESOURCE_TYPE = 12;
    public static final int SEARCH_SEARCH_FROM_WIDGET_RESOURCE_ID = 1;

    public static final int SEARCH_SEARCH_FROM_GESTURE_UP_POSITION_ID = 45010303;
    public static final int SEARCH_SEARCH_FROM_GESTURE_UP_RESOURCE_TYPE = 12;
    public static final int SEARCH_SEARCH_FROM_GESTURE_UP_RESOURCE_ID = 1;

    public static final int SEARCH_SEARCH_FROM_NAVIGAITON_POSITION_ID = 44010203;
    public static final int SEARCH_SEARCH_FROM_NAVIGAITON_RESOURCE_TYPE = 12;
    public static final int SEARCH_SEARCH_FROM_NAVIGAITON_RESOURCE_ID = 1;


    ///////////////////////////////////////幸运卡////////////////////////////////////////////////////
    public static final int LUCKY_PAGE_ID = 46110001;
    /**
     * The lucky card repeats the cleaner widget and charging saver layout (position 0, type 1,
     * DUAD 1, MOBOVEE 2), differing only in LUCKY_PAGE_ID.
     */
    public static final int LUCKY_AD_POSITION_ID = 0;
    public static final int LUCKY_AD_RESOURCE_TYPE = 1;
    public static final int LUCKY_DUAD_RESOURCE_ID = 1;
    public static final int LUCKY_MOBOVEEAD_RESOURCE_ID = 2;
}
