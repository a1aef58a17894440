/*
 * Constant string keys for theme resources, with one method that registers which folder each key's
 * file lives in. initMaps first lets ThemeConstants fill its own tables. It then puts every key
 * from the private icon list into the inherited iconFolderMap with folder "icons". Next it copies
 * each key/folder row of resourceFolderMap into imageFolderMap. Last, it adds the finger effect
 * particle picture to fingerEffectFolderMap. Keys that appear in neither table, such as the color
 * and flag keys near the top, get no folder entry from initMaps.
 */
package com.nd.hilauncherdev.theme.info;

/**
 * 主题资源信息对象
 */
public class ThemeResourceKeys extends ThemeConstants{

    /**
     * None of these five keys is in iconResourceNames or resourceFolderMap, so initMaps registers
     * no folder for any of them.
     */
    public static final String sceneId = "scene_id";
    public static final String pandaWidgetTextColor = "panda_widget_text_color";
    public static final String systemSwitchIconOnColor = "system_switch_icon_on_color";
    public static final String systemSwitchIconOffColor = "system_switch_icon_off_color";
    public static final String showDockText = "show_dock_text";

    /*
     * -------------------------------以下是图标----------------------------------------
     */
    /** 人性化->最新安装 */
    public static final String latestInstallAppLiveFolder = "latest_install_app_live_folder";

    /** 人性化->常用 */
    public static final String oftenUsedLiveFolder = "often_used_live_folder";

    /**应用更新CheckBox图标*/
    public static final String appMarketAppIcon = "app_market_app_icon";

    /**应用更新CheckBox图标*/
    public static final String appMarketAppIconPlay = "app_market_app_icon_play";


    /**Person栏目推荐*/
    public static final String personalCampaign = "personal_compaign";

    /**Person栏目中的应用商店*/
    public static final String myphoneAppStore = "myphone_app_store";

    /** 桌面长按Item栏图标 */
    public static final String moveDeskItemIcon = "move_desk_item_icon";

    /** Launcher Dock栏图标 */
    public static final String mainDockAllApps = "main_dock_allapps";
    /**
     * Each of these Dock keys, from mainDockAllApps through mainDockFlashlight, is listed in
     * iconResourceNames, so initMaps maps each one to the "icons" folder.
     */
    public static final String mainDockNotification = "main_dock_notification";
    public static final String mainDockTransitionEffect = "main_dock_transition_effect";
    public static final String mainDockIconMask = "main_dock_icon_mask";
    public static final String mainDockHomeSettings = "main_dock_home_settings";
    public static final String mainDockScreenPreview = "main_dock_screen_preview";
    public static final String mainDockNotificationBar = "main_dock_notification_bar";
    public static final String mainDockDrawerMyphone = "main_dock_drawer_myphone";
    public static final String mainDockOffscreen = "main_dock_offscreen";
    public static final String mainDockFlashlight = "main_dock_flashlight";

    /** DockBar栏网络设置图标 */
    public static final String dockbarWifiChoose = "dockbar_wifi_choose";
    /**
     * Like dockbarWifiChoose, each dockbar key down to dockbarVibrateMode is in iconResourceNames
     * and therefore maps to "icons".
     */
    public static final String dockbarOneKeyClean = "dockbar_onekey_clean";
    public static final String dockbarGprsOff = "dockbar_gprs_off";
    public static final String dockbarGprsOn = "dockbar_gprs_on";
    public static final String dockbarRingMode = "dockbar_ring_mode";
    public static final String dockbarSilentMode = "dockbar_silent_mode";
    public static final String dockbarVibrateMode = "dockbar_virbrate_mode";
    /**
     * The desktop menu and code scan keys are also in iconResourceNames, so they map to "icons" as
     * well.
     */
    public static final String mainDockDesktopMenu = "main_dock_desktop_menu";
    public static final String mainDockTwoDimensionCodeScan = "main_dock_twodimensioncode_scan";

    /*一键关机*/
    public static final String oneKeyShutdownIcon = "one_key_shutdown_icon";
    /*一键重启*/
    public static final String oneKeyRebootIcon = "one_key_reboot_icon";
    /*一键截屏*/
    public static final String oneKeyScreenCaptureIcon = "one_key_screencapture_icon";


    /**
     * Neither updateCheckIcon nor the three shortcut keys below it is in iconResourceNames or
     * resourceFolderMap, so initMaps gives them no folder.
     */
    public static final String updateCheckIcon = "update_check_icon";
    public static final String icShortcut91DalnenoFamily = "ic_shortcut91_dalneno_family";
    public static final String icShortcut9191Club = "ic_shortcut91_91_club";
    public static final String icShortcut91DuAppCenter = "ic_shortcut91_du_app_center";

    /**
     * Listed in iconResourceNames, so this key maps to "icons".
     */
    public static final String launcherRecommendFolder = "launcher_recommend_folder";

    //老虎机组件
    public static final String slotMachineActivityComponent = "com_nd_hilauncherdev_myphone_slotmachine_slotmachineactivity";
    //H5小游戏
    public static final String h5GameActivityComponent = "com_nd_hilauncherdev_bussiness_game_h5gameactivity";
    // 安全中心组件
    public static final String safeCenterActivityComponent = "com_nd_hilauncherdev_safecenter_safecenteractivity";
    // AnyShare组件
    public static final String anyShareGuideActivityComponent = "com_nd_quick_activity_anyshareguideactivity";
    // 流量监控组件
    public static final String flowMonitoringActivityComponent = "com_nd_hilauncherdev_myphone_nettraffic_flowmonitoringactivity";
    // 我的主题组件
    public static final String themeCenterMainActivityComponent = "com_nd_hilauncherdev_shop_mythemecentermain";
    // 我的清理大师组件
    public static final String myCleanerActivityComponent = "com_nd_hilauncherdev_myphone_mycleaner_mycleaneractivity";
    // 备份与恢复
    public static final String myBackupActivityComponent = "com_nd_hilauncherdev_myphone_backup_mybackupactivity";
    // 我的省电宝
    public static final String myBatteryActivityComponent = "com_nd_hilauncherdev_myphone_battery_mybattery_mybatteryactivity";
    // 本地文件管理
    public static final String myFileActivityComponent = "com_nd_hilauncherdev_myphone_myfile_myfileactivity";
    // 移动主题商店
    public static final String themeShopMainActivityComponent = "com_nd_android_pandahome2_manage_shop_themeshopmainactivity";
    // 应用管理
    public static final String appManagerMainActivityComponent = "com_nd_hilauncherdev_myphone_appmanager_appmanagermainactivity";
    // 常见问题组件
    public static final String faqActivityComponent = "com_nd_hilauncherdev_myphone_faq_faqactivity";
    //广告推荐组件
    public static final String adRecommendActivityComponent = "com_nd_hilauncherdev_recommend_ad_adrecommendactivity";

    /*
     * -------------------------------以下是图片----------------------------------------
     */
    public static final String themeShopWallpaperMain = "com_nd_android_pandahome2_manage_shop_wallpaper_main";

    /** 4x1背景 */
    public static final String widgetBackground4x1 = "widget_background4x1";

    /** 4x2背景 */
    public static final String widgetBackground4x2 = "widget_background4x2";

    /** Launcher Dock栏背景(亮色主题) */
    public static final String launcherLightNavigation = "launcher_light_navigation";

    /** Widget已选button */
    public static final String widgetSwitchIndicator = "widget_switch_indicator";

    /** 样式Dock栏背景图片 */
    public static final String pandahomeStyleDockBg = "pandahome_style_dock_bg";
    /** 样式IconTray展开按钮图片 */
    public static final String pandahomeStyleIconTrayExpand = "pandahome_style_icon_tray_expand";
    /** 样式IconTray展开按钮按下图片 */
    public static final String pandahomeStyleIconTrayExpandPressed = "pandahome_style_icon_tray_expand_pressed";
    /**
     * Holds the same string as mainDockAllApps. Any lookup by this constant therefore hits the
     * "icons" entry that initMaps makes for mainDockAllApps.
     */
    public static final String mainDockAllAppsNormal = "main_dock_allapps";
    /**
     * The pressed variant is in no folder table, so initMaps leaves it unregistered.
     */
    public static final String mainDockAllAppsPressed = "main_dock_allapps_pressed";

    /** panda box 主题图片 */
    public static final String pandaBoxTabBarBackground = "panda_box_tab_bar_background";
    /**
     * Like the tab bar background above, each panda box key down to the pressed tab background is
     * a row in resourceFolderMap with folder "home".
     */
    public static final String pandaBoxToolsBarBackground = "panda_box_tools_bar_background";
    public static final String pandaBoxQuickSearchIcon = "panda_box_quick_search_icon";
    public static final String pandaBoxQuickSearchPressedIcon = "panda_box_quick_search_pressed_icon";
    public static final String pandaBoxTabAllAppsIcon = "panda_box_tab_all_apps_icon";
    public static final String pandaBoxTabAllAppsSelectedIcon = "panda_box_tab_all_apps_selected_icon";
    public static final String pandaBoxMoreIconNormal = "panda_box_more_icon_normal";
    public static final String pandaBoxMoreIconPressed = "panda_box_more_icon_pressed";
    public static final String pandaBoxTabPressedBackground = "panda_box_tab_pressed_background";

    /** 模拟时钟小部件 */
    public static final String clockDial = "clock_dial";
    /**
     * The hour and minute keys share the clock dial's folder, "inner_widget@analog_clock", in
     * resourceFolderMap.
     */
    public static final String clockHour = "clock_hour";
    public static final String clockMinute = "clock_minute";

    /** 省电小部件 */
    public static final String battery_widget_power_level_low = "battery_widget_power_level_low";
    /**
     * All six battery widget keys from here to the blue saving button map to "inner_widget@power"
     * through resourceFolderMap.
     */
    public static final String battery_widget_power_level_mid = "battery_widget_power_level_mid";
    public static final String battery_widget_power_level_height = "battery_widget_power_level_high";
    public static final String battery_widget_4x2_power_saving_btn_normal = "battery_widget_4x2_power_saving_btn_normal";
    public static final String battery_widget_4x2_power_saving_btn_pressed = "battery_widget_4x2_power_saving_btn_pressed";
    public static final String battery_widget_4x2_power_saving_btn_translate_blue = "battery_widget_4x2_power_saving_btn_translote_blue";

    /** 搜索栏小部件 */
    public static final String qrcodeScanBtnBlue = "qrcode_scan_btn_blue";
    /**
     * These two keys and qrcodeScanBtnBlue all map to "inner_widget@search".
     */
    public static final String widgetSearchNavigation = "widget_search_navigation";
    public static final String widgetSearchInputBg = "widget_search_input_bg";

    /** 淘宝小部件 */
    public static final String widgetTaobaoLogo = "widget_taobao_logo";
    /**
     * The charge key, the logo key and widgetTaobaoLott, declared further down, all map to
     * "inner_widget@taobao".
     */
    public static final String widgetTaobaoCharge = "widget_taobao_charge";

    /** 指间特效主题名称 */
    public static final String fingerEffectName = "finger_effect_name";
    /** 指间特效题标 */
    public static final String fingerEffectIcon = "finger_effect_icon";
    /** 指间特效粒子图片 */
    public static final String fingerEffectParticlePic = "finger_effect_particle_pic";

    /** 指间特效颜色的键值名称 */
    public static final String fingerEffectColor1 = "finger_effect_color_1";
    /**
     * The six color keys get no folder from initMaps. fingerEffectColorNames gathers them in
     * order, so index 0 is finger_effect_color_1 and index 5 is finger_effect_color_6.
     */
    public static final String fingerEffectColor2 = "finger_effect_color_2";
    public static final String fingerEffectColor3 = "finger_effect_color_3";
    public static final String fingerEffectColor4 = "finger_effect_color_4";
    public static final String fingerEffectColor5 = "finger_effect_color_5";
    public static final String fingerEffectColor6 = "finger_effect_color_6";

    /** 淘宝小部件 */
    public static final String widgetTaobaoLott = "widget_taobao_lott";

    /** 省电小部件 4x1宝典模式按钮 */
    public static final String widgetPower4x1MymodeIcon = "widget_power_4x1_mymode_icon";
    /**
     * Both mode button keys map to "inner_widget@power", the same folder as
     * widgetPower4x1MymodeIcon.
     */
    public static final String widgetPower4x1ModeBtnNormal = "widget_power_4x1_mode_btn_normal";
    public static final String widgetPower4x1ModeBtnPressed = "widget_power_4x1_mode_btn_pressed";

    /** 清理大师小部件 */
    public static final String widgetCleanerBg = "widget_cleaner_bg"; // 背景
    /**
     * Every cleaner key in this group, from the background to the 1x1 sector, maps to
     * "inner_widget@cleaner" in resourceFolderMap.
     */
    public static final String widgetCleanerBlueCircle = "widget_cleaner_blue_circle"; // 主区域
    public static final String widgetCleanerRedCircle = "widget_cleaner_red_circle";
    public static final String widgetCleanerYellowCircle = "widget_cleaner_yellow_circle";
    public static final String widgetCleanerGreenCircle = "widget_cleaner_green_circle";
    public static final String widgetCleanerProcessBg = "widget_cleaner_process_bg"; // 进度条
    public static final String widgetCleanerProcess = "widget_cleaner_process";
    public static final String widgetCleanerMoreNormal = "widget_cleaner_more_normal"; // 更多按钮
    public static final String widgetCleanerMorePressed = "widget_cleaner_more_pressed";
    public static final String widgetCleaner1x1Board = "widget_cleaner1x1_board"; // 1x1区域
    public static final String widgetCleaner1x1CleanCircle = "widget_cleaner1x1_clean_circle";
    public static final String widgetCleaner1x1Sector = "widget_cleaner1x1_sector";

    /** 壁纸小部件 */
    public static final String widgetWallpaper1x1Bg = "widget_wallpaper1x1_bg";
    /**
     * This key and widgetWallpaper1x1Bg both map to "inner_widget@wallpaper".
     */
    public static final String widgetWallpaper1x1Circle = "widget_wallpaper1x1_circle";


    /** H7N9小部件 */
    public static final String widgetH7n9BottomBgNormal = "widget_h7n9_bottom_bg_normal";
    public static final String widgetH7n9BtnRefreshNormal = "widget_h7n9_btn_refresh_normal";
    public static final String widgetH7n9BtnRefreshPressed = "widget_h7n9_btn_refresh_pressed";
    public static final String widgetH7n9BtnMoreNormal = "widget_h7n9_btn_more_normal";
    public static final String widgetH7n9BtnMorePressed = "widget_h7n9_btn_more_pressed";

    /** Launcher Menu Background(亮色主题) */
    public static final String launcherMenuBackground = "launcher_menu_background";

    /** Top Menu Background(亮色主题) */
    public static final String topMenuBackground = "top_menu_background";

    /** 指间特效类型 */
    public static final String fingerEffectType = "finger_effect_type";

    /** 指间特效的颜色名称数组 */
    public static String[] fingerEffectColorNames = new String[] {
            fingerEffectColor1, fingerEffectColor2, fingerEffectColor3, fingerEffectColor4, fingerEffectColor5,
            fingerEffectColor6 };

    // ====================以下是需要把图片恢复到对应的资源文件夹的资源列表==========================
    // key为资源名称，第二维的Value为资源所在文件夹的第二级
    public static final String[][] resourceFolderMap = new String[][] {
            // Dock栏及抽屉图片
            {pandahomeStyleDockBg, "home"},
            {pandahomeStyleIconTrayExpand, "home"},
            {pandahomeStyleIconTrayExpandPressed, "home"},
            {"drawer", "home"},
            //panda box theme
            {pandaBoxTabBarBackground, "home"},
            {pandaBoxToolsBarBackground, "home"},
            {pandaBoxQuickSearchIcon, "home"},
            {pandaBoxQuickSearchPressedIcon, "home"},
            {pandaBoxTabAllAppsIcon, "home"},
            {pandaBoxTabAllAppsSelectedIcon, "home"},
            {pandaBoxMoreIconNormal, "home"},
            {pandaBoxMoreIconPressed, "home"},
            {pandaBoxTabPressedBackground, "home"},
            // 模拟时钟小部件
            {clockDial, "inner_widget@analog_clock"},
            {clockHour, "inner_widget@analog_clock"},
            {clockMinute, "inner_widget@analog_clock"},
            // 清理大师小部件
            {widgetCleanerBg, "inner_widget@cleaner"},
            {widgetCleanerBlueCircle, "inner_widget@cleaner"},
            {widgetCleanerRedCircle, "inner_widget@cleaner"},
            {widgetCleanerRedCircle, "inner_widget@cleaner"},
            {widgetCleanerYellowCircle, "inner_widget@cleaner"},
            {widgetCleanerGreenCircle, "inner_widget@cleaner"},
            {widgetCleanerProcessBg, "inner_widget@cleaner"},
            {widgetCleanerProcess, "inner_widget@cleaner"},
            {widgetCleanerMoreNormal, "inner_widget@cleaner"},
            {widgetCleanerMorePressed, "inner_widget@cleaner"},
            {widgetCleaner1x1Board, "inner_widget@cleaner"},
            {widgetCleaner1x1CleanCircle, "inner_widget@cleaner"},
            {widgetCleaner1x1Sector, "inner_widget@cleaner"},
            // H7N9小部件
            {widgetH7n9BottomBgNormal, ""},
            {widgetH7n9BtnRefreshNormal, ""},
            {widgetH7n9BtnRefreshPressed, ""},
            {widgetH7n9BtnMoreNormal, ""},
            {widgetH7n9BtnMorePressed, ""},
            {launcherLightNavigation, "home"},
            {widgetBackground4x1, "inner_widget"},
            {widgetBackground4x2, "inner_widget"},
            // 搜索栏小部件数据
            {qrcodeScanBtnBlue, "inner_widget@search"},
            {widgetSearchNavigation, "inner_widget@search"},
            {widgetSearchInputBg, "inner_widget@search"},
            // 淘宝小部件
            {widgetTaobaoLogo, "inner_widget@taobao"},
            {widgetTaobaoCharge, "inner_widget@taobao"},
            {widgetTaobaoLott, "inner_widget@taobao"},
            // 省电小部件
            {widgetPower4x1ModeBtnNormal, "inner_widget@power"},
            {widgetPower4x1ModeBtnPressed, "inner_widget@power"},
            {widgetSwitchIndicator, "inner_widget"},
            {widgetPower4x1MymodeIcon, "inner_widget@power"},
            {battery_widget_4x2_power_saving_btn_normal, "inner_widget@power"},
            {battery_widget_4x2_power_saving_btn_pressed, "inner_widget@power"},
            {battery_widget_4x2_power_saving_btn_translate_blue, "inner_widget@power"},
            {battery_widget_power_level_low, "inner_widget@power"},
            {battery_widget_power_level_mid, "inner_widget@power"},
            {battery_widget_power_level_height, "inner_widget@power"},
            // 亮色菜单背景
            {launcherMenuBackground, "home"},
            {topMenuBackground, "home"},
            {fingerEffectIcon, "home"},
            {fingerEffectParticlePic, "home"},
            //壁纸小部件
            {widgetWallpaper1x1Bg,"inner_widget@wallpaper"},
            {widgetWallpaper1x1Circle,"inner_widget@wallpaper"},

    };

    /**
     * Each entry joins a package name and a lower-cased activity class name with a '|' separator.
     * For example, "com.android.settings|com.android.settings.settings" splits into the package
     * com.android.settings and the class com.android.settings.settings.
     */
    public static final String[] defaultAppComponents = {
            "com.android.alarmclock|com.android.alarmclock.alarmclock", // 闹钟
            "com.android.calculator2|com.android.calculator2.calculator", // 计算器
            "com.android.music|com.android.music.musicbrowseractivity", // 音乐
            "com.android.calendar|com.android.calendar.calendaractivity", // 日历
            "com.android.email|com.android.email.activity.welcome", // 邮件
            "com.android.settings|com.android.settings.settings", // 设置
    };

    //----------------icons-------------
    /** 图标数组 */
    private static final String[] iconResourceNames = new String[] {
            //人性化->最新安装
            latestInstallAppLiveFolder,
            //人性化->常用
            oftenUsedLiveFolder,
            // Market更新CheckBox图标
            appMarketAppIcon,
            // Market更新App图标
            appMarketAppIconPlay,
            // Person栏目推荐
            personalCampaign,
            // Person栏目应用商店
            myphoneAppStore,
            // 桌面长按Item栏图标
            moveDeskItemIcon,

            // Launcher Dock栏图标
            mainDockAllApps, mainDockNotification,
            mainDockTransitionEffect, mainDockIconMask, mainDockHomeSettings,
            mainDockScreenPreview, mainDockNotificationBar,
            mainDockDrawerMyphone, mainDockOffscreen, mainDockFlashlight,

            // Dockbar
            dockbarWifiChoose, dockbarOneKeyClean, dockbarGprsOff,
            dockbarGprsOn, dockbarRingMode, dockbarSilentMode,
            dockbarVibrateMode,

            mainDockDesktopMenu, mainDockTwoDimensionCodeScan,
            //安全中心组件
            safeCenterActivityComponent,
            //AnyShare组件
            anyShareGuideActivityComponent,
            //流量监控组件
            flowMonitoringActivityComponent,
            //我的主题组件
            themeCenterMainActivityComponent,
            //我的清理大师组件
            myCleanerActivityComponent,
            //备份与恢复
            myBackupActivityComponent,
            //我的省电宝
            myBatteryActivityComponent,
            //本地文件管理
            myFileActivityComponent,
            //移动主题商店
            themeShopMainActivityComponent,
            //应用管理
            appManagerMainActivityComponent,
            //一键关机和一键重启
            oneKeyShutdownIcon,
            oneKeyRebootIcon,
            //一键截屏
            oneKeyScreenCaptureIcon,
            //推荐文件夹中的icon
            launcherRecommendFolder,
            //推荐文件夹中的广告推荐
            adRecommendActivityComponent,
            //H5小游戏Activity
            h5GameActivityComponent,
            //老虎机组件
            slotMachineActivityComponent,

    };

    /**
     * Fills the folder maps inherited from ThemeConstants, so a resource key can be resolved to
     * the folder that holds its file. Call it before any lookup in iconFolderMap, imageFolderMap
     * or fingerEffectFolderMap. Otherwise the keys declared here have no entries.
     */
    @Override
    public void initMaps() {
        // The parent fills its entries first; the loops below then add this class's keys on top of
        // them.
        super.initMaps();
        //填充IconMap
        for (int i = 0; i < iconResourceNames.length; i++) {
            // Every icon key gets the single folder "icons", whatever its group. That includes the
            // activity-component keys, so safeCenterActivityComponent also resolves to "icons".
            iconFolderMap.put(iconResourceNames[i], "icons");
        }

        // Each row must hold at least two elements, because index 1 is read. A shorter row would
        // throw ArrayIndexOutOfBoundsException partway through, leaving the later rows
        // unregistered.
        for (int i = 0; i < resourceFolderMap.length; i++) {
            // Column 0 is the key and column 1 the folder. For example, the row {clockDial,
            // "inner_widget@analog_clock"} puts "clock_dial" -> "inner_widget@analog_clock".
            // widgetCleanerRedCircle appears in two rows with the same folder, so the second put
            // leaves its entry unchanged.
            imageFolderMap.put(resourceFolderMap[i][0], resourceFolderMap[i][1]);
        }

        // The particle picture is already mapped to "home" in imageFolderMap through
        // resourceFolderMap. This line puts it, with the same folder, into the separate finger
        // effect map.
        fingerEffectFolderMap.put(fingerEffectParticlePic, "home");
    }


}
