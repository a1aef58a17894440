/*
 * Maps drawable resource names to generated integer IDs of the form 0xPPTTEEEE, with package byte
 * 0x7f, type byte 0x02 shared by every field here, and a 16-bit entry index. Each field is a
 * compile-time constant, so any class reading it gets the number copied into its own bytecode and
 * must be recompiled whenever the value changes. An ID yields an image only through Android's
 * resource lookup, such as Resources.getDrawable, which picks the variant matching the current
 * configuration. IDs rise in the textual order of the names, but entry indices are not contiguous,
 * so no ID can be found by offsetting a neighbour's.
 */
package com.example.com_dalneno_android_launcher91;

/**
 * Final with only static constant fields, so it carries no state and nothing in it changes at
 * runtime.
 */
public final class R$drawable {
    /**
     * Worked decode: 0x7f020099 splits into package 0x7f, type 0x02 and entry 0x0099, which is
     * 153; the whole ID is 2130837657, positive because the top byte 0x7f is below 0x80.
     */
    public static final int app_market_app_icon = 0x7f020099;
    public static final int app_market_app_icon_play = 0x7f02009a;
    /**
     * The entry index jumps here from 0x009a to 0x011b, a step of 129, so closeness of names says
     * nothing about closeness of IDs.
     */
    public static final int clean_low_battery_icon = 0x7f02011b;
    /**
     * The next fifteen fields run without a gap from 0x013c to 0x014a; 0x014a minus 0x013c is 14,
     * plus one for the first entry.
     */
    public static final int com_android_alarmclock_com_android_alarmclock_alarmclock = 0x7f02013c;
    public static final int com_android_browser_com_android_browser_browseractivity = 0x7f02013d;
    public static final int com_android_calculator2_com_android_calculator2_calculator = 0x7f02013e;
    public static final int com_android_calendar_com_android_calendar_calendaractivity = 0x7f02013f;
    public static final int com_android_camera_com_android_camera_camera = 0x7f020140;
    public static final int com_android_camera_com_android_camera_gallerypicker = 0x7f020141;
    public static final int com_android_camera_com_android_camera_videocamera = 0x7f020142;
    public static final int com_android_contacts_com_android_contacts_dialtactsactivity = 0x7f020143;
    public static final int com_android_contacts_com_android_contacts_dialtactscontactsentryactivity = 0x7f020144;
    public static final int com_android_email_com_android_email_activity_welcome = 0x7f020145;
    public static final int com_android_mms_com_android_mms_ui_conversationlist = 0x7f020146;
    public static final int com_android_music_com_android_music_musicbrowseractivity = 0x7f020147;
    public static final int com_android_settings_com_android_settings_settings = 0x7f020148;
    public static final int com_android_vending_com_android_vending_assetbrowseractivity = 0x7f020149;
    public static final int com_android_weather_com_android_weather_weatheractivity = 0x7f02014a;
    /**
     * The run resumes at 0x015c, 18 past 0x014a; if these numbers are regenerated, compiled
     * callers keep the old inlined values until rebuilt.
     */
    public static final int com_facebook_katana_com_facebook_katana_loginactivity = 0x7f02015c;
    public static final int com_facebook_orca_com_facebook_orca_auth_startscreenactivity = 0x7f02015d;
    public static final int com_google_android_apps_maps_com_google_android_maps_mapsactivity = 0x7f020169;
    public static final int com_google_android_voicesearch_com_google_android_voicesearch_recognitionactivity = 0x7f02016a;
    public static final int com_instagram_android_com_instagram_android_activity_maintabactivity = 0x7f02016b;
    public static final int com_nd_android_pandahome2_manage_shop_themeshopmainactivity = 0x7f02016c;
    public static final int com_nd_android_pandahome2_manage_shop_wallpaper_main = 0x7f02016d;
    public static final int com_nd_hilauncherdev_bussiness_game_h5gameactivity = 0x7f02016e;
    public static final int com_nd_hilauncherdev_myphone_appmanager_appmanagermainactivity = 0x7f02016f;
    public static final int com_nd_hilauncherdev_myphone_backup_mybackupactivity = 0x7f020170;
    public static final int com_nd_hilauncherdev_myphone_battery_mybattery_mybatteryactivity = 0x7f020171;
    public static final int com_nd_hilauncherdev_myphone_mycleaner_mycleaneractivity = 0x7f020174;
    public static final int com_nd_hilauncherdev_myphone_myfile_myfileactivity = 0x7f020175;
    public static final int com_nd_hilauncherdev_myphone_nettraffic_flowmonitoringactivity = 0x7f020176;
    public static final int com_nd_hilauncherdev_myphone_slotmachine_slotmachineactivity = 0x7f020177;
    public static final int com_nd_hilauncherdev_recommend_ad_adrecommendactivity = 0x7f020179;
    public static final int com_nd_hilauncherdev_safecenter_safecenteractivity = 0x7f02017a;
    public static final int com_nd_hilauncherdev_shop_mythemecentermain = 0x7f02017b;
    public static final int com_nd_quick_activity_anyshareguideactivity = 0x7f02017c;
    public static final int com_snapchat_android_com_snapchat_android_landingpageactivity = 0x7f02017d;
    public static final int com_whatsapp_com_whatsapp_main = 0x7f02017e;
    /**
     * The eight fields from 0x01e2 through 0x01e9 form one consecutive run under the same type
     * byte.
     */
    public static final int dockbar_gprs_off = 0x7f0201e2;
    public static final int dockbar_gprs_on = 0x7f0201e3;
    public static final int dockbar_onekey_clean = 0x7f0201e4;
    public static final int dockbar_replace_background = 0x7f0201e5;
    public static final int dockbar_ring_mode = 0x7f0201e6;
    public static final int dockbar_silent_mode = 0x7f0201e7;
    public static final int dockbar_virbrate_mode = 0x7f0201e8;
    public static final int dockbar_wifi_choose = 0x7f0201e9;
    /**
     * Single entry 0x020e sits 37 past 0x01e9.
     */
    public static final int drawer_new_mark_close_normal_btn = 0x7f02020e;
    public static final int dynamic_icon_calendar = 0x7f020230;
    public static final int folder_add_app_normal = 0x7f0202a5;
    public static final int folder_full_btn_add_icon_normal = 0x7f0202ba;
    public static final int google_logo = 0x7f0202fd;
    public static final int ic_default_mode_preview = 0x7f020334;
    public static final int ic_flat_mode_preview = 0x7f020337;
    public static final int ic_shortcut91_91_club = 0x7f020365;
    public static final int ic_shortcut91_du_app_center = 0x7f020366;
    public static final int ic_shortcut91_dalneno_family = 0x7f020367;
    public static final int ic_ts_ad_logo = 0x7f02039a;
    /**
     * Decimal check: entry 0x03f1 is 1009, and the full ID 0x7f0203f1 equals 2130706432 plus
     * 131072 plus 1009, which is 2130838513.
     */
    public static final int icon_mask_default = 0x7f0203f1;
    public static final int icon_mask_white = 0x7f0203f2;
    public static final int icon_onekey_cleaner_launcher_logo = 0x7f0203f6;
    public static final int latest_install_app_live_folder = 0x7f020408;
    public static final int launcher_add_folder = 0x7f020409;
    public static final int launcher_search_logo_mini = 0x7f02049d;
    /**
     * These two IDs differ by 2, 0x04c0 and 0x04c2, though their names sit next to each other
     * here.
     */
    public static final int logo = 0x7f0204c0;
    public static final int logo_mini = 0x7f0204c2;
    /**
     * Eleven consecutive entries follow, 0x04c4 through 0x04ce.
     */
    public static final int main_dock_allapps = 0x7f0204c4;
    public static final int main_dock_desktop_menu = 0x7f0204c5;
    public static final int main_dock_drawer_myphone = 0x7f0204c6;
    public static final int main_dock_flashlight = 0x7f0204c7;
    public static final int main_dock_home_settings = 0x7f0204c8;
    public static final int main_dock_icon_mask = 0x7f0204c9;
    public static final int main_dock_notification = 0x7f0204ca;
    public static final int main_dock_notification_bar = 0x7f0204cb;
    public static final int main_dock_offscreen = 0x7f0204cc;
    public static final int main_dock_screen_preview = 0x7f0204cd;
    public static final int main_dock_transition_effect = 0x7f0204ce;
    public static final int market_icon_notify = 0x7f0204d1;
    /**
     * Three consecutive entries, 0x05ab to 0x05ad.
     */
    public static final int one_key_reboot_icon = 0x7f0205ab;
    public static final int one_key_screencapture_icon = 0x7f0205ac;
    public static final int one_key_shutdown_icon = 0x7f0205ad;
    public static final int panda_folder_background = 0x7f0205b7;
    public static final int panda_folder_encript_mask = 0x7f0205b8;
    public static final int panda_icon_cut_mask = 0x7f0205bb;
    public static final int readme_v6_page1_icon_logo = 0x7f02064b;
    public static final int readme_v6_page1_logo_img = 0x7f020651;
    public static final int theme_default_prview = 0x7f02077d;
    public static final int theme_shop_theme_default_thumb = 0x7f020788;
    public static final int update_check_icon = 0x7f0207b1;
    public static final int wallpaper = 0x7f0207c2;
    /**
     * Entries 0x0812 to 0x0814 are consecutive, then the next field jumps to 0x082f, a step of 27.
     */
    public static final int widget_cleaner1x1_board = 0x7f020812;
    public static final int widget_cleaner1x1_clean_circle = 0x7f020813;
    public static final int widget_cleaner1x1_sector = 0x7f020814;
    public static final int widget_panda_memory_clean_1x1 = 0x7f02082f;
    public static final int widget_wallpaper1x1_bg = 0x7f020847;
    public static final int widget_wallpaper1x1_circle = 0x7f020848;
    /**
     * Highest ID in the class, entry 0x0849 or 2121, well inside the 16-bit entry field whose
     * maximum is 0xffff.
     */
    public static final int widget_wallpaper_1x1_preview = 0x7f020849;
}
