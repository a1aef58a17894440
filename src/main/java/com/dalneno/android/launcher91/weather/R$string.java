/*
 * Maps string resource names to the integer IDs that the Android resource system uses to find
 * text. Callers pass these IDs to Context.getString or Resources.getString instead of looking
 * resources up by name. The class has no logic and no state, and every declared field is a public
 * static final int, so the compiler copies each value into any class that reads it. A lookup only
 * works while these numbers match the resource table packed with the app; an ID with no entry
 * there makes Resources.getString throw Resources.NotFoundException. Fields are listed in ASCII
 * name order, not value order.
 */
package com.dalneno.android.launcher91.weather;

/**
 * The name follows the Outer$Inner binary-name form of Android's R.string holder. The class is
 * final and holds only static constants, so it works as a namespace and an instance carries
 * nothing. Each field is a compile-time constant, so its value is copied into every caller at
 * compile time. Editing a number here does not reach classes that were already compiled until they
 * are rebuilt. A number that no longer matches the packaged table either resolves to some other
 * string or throws on lookup.
 */
public final class R$string {
    /**
     * Each value is an Android resource ID in the 0xPPTTEEEE layout. The top byte is the package
     * (0x7F for an app's own resources), the next byte is the resource type, and the low 16 bits
     * are the entry index. Worked example: 2131297860 = 0x7F090644, so package 0x7F, type 0x09 and
     * entry 0x644 (1604). Every value in this class lies from 0x7F090000 to 0x7F090700, so all of
     * them share package 0x7F and type 0x09. The fields from here through SOFT_UPGRADE_ACTION run
     * without a gap from entry 0x644 to 0x656.
     */
    public static final int ACTION_ASK_THEME = 2131297860;
    public static final int ACTION_CHANGE_FOLDER_STYLE = 2131297861;
    public static final int ACTION_DAILY_HOT_NEWS_CHANGE = 2131297862;
    public static final int ACTION_INSTALL_THEME_SERIES_FAIL = 2131297863;
    public static final int ACTION_INSTALL_THEME_SERIES_SUCCESS = 2131297864;
    public static final int ACTION_INTERNAL_INSTALL_SHORTCUT = 2131297865;
    public static final int ACTION_REFRESH_DYNAMIC_ICON = 2131297866;
    public static final int ACTION_REFRESH_SEARCH_WIDGET_UI = 2131297867;
    public static final int ACTION_STOP_FLASH_SWAP_WALLPAPER = 2131297868;
    /**
     * Upper-case names come before all lower-case ones because the order is plain ASCII. Inside
     * the upper-case group, APPLY_OLD_THEME_ACTION sorts ahead of APP_HINT_FILTER because 'L'
     * (0x4C) is lower than '_' (0x5F), even though both start with APP. Place a new field with
     * that same byte-wise comparison if the alphabetical layout is to be kept.
     */
    public static final int APPLY_OLD_THEME_ACTION = 2131297869;
    public static final int APP_HINT_FILTER = 2131297870;
    public static final int APP_STORE_HINT_FILTER = 2131297871;
    public static final int INTENT_CURRENT_THEME_INFO = 2131297872;
    public static final int INTENT_PANDASPACE_INSTALL_THEME = 2131297873;
    public static final int INTENT_THEME_LIST_REFRESH = 2131297874;
    public static final int LAUNCHER_UI_REFRESH_ACTION = 2131297875;
    public static final int MOVE_HOME_ACTION = 2131297876;
    public static final int REFRESH_ICON_ACTION = 2131297877;
    public static final int SOFT_UPGRADE_ACTION = 2131297878;
    /**
     * The abc_ fields split into two numeric runs that name order hides. The non-font abc_ entries
     * sit at the very bottom of the table, from 0x7F090000 for abc_action_bar_home_description to
     * 0x7F090010 for abc_toolbar_collapse_description. Yet abc_capital_on at 0x7F090007 is
     * followed by name with abc_font_family_body_1_material at 0x7F090657. Neighbours by name are
     * therefore not neighbours by value.
     */
    public static final int abc_action_bar_home_description = 2131296256;
    public static final int abc_action_bar_up_description = 2131296257;
    public static final int abc_action_menu_overflow_description = 2131296258;
    public static final int abc_action_mode_done = 2131296259;
    public static final int abc_activity_chooser_view_see_all = 2131296260;
    public static final int abc_activitychooserview_choose_application = 2131296261;
    public static final int abc_capital_off = 2131296262;
    public static final int abc_capital_on = 2131296263;
    /**
     * This font-family run picks up straight after SOFT_UPGRADE_ACTION: 0x656 + 1 gives 0x657
     * here, and the run ends at 0x662 with abc_font_family_title_material. action_settings then
     * takes 0x663, so these three groups form one unbroken block of entries even though the names
     * that sort between them scatter elsewhere.
     */
    public static final int abc_font_family_body_1_material = 2131297879;
    public static final int abc_font_family_body_2_material = 2131297880;
    public static final int abc_font_family_button_material = 2131297881;
    public static final int abc_font_family_caption_material = 2131297882;
    public static final int abc_font_family_display_1_material = 2131297883;
    public static final int abc_font_family_display_2_material = 2131297884;
    public static final int abc_font_family_display_3_material = 2131297885;
    public static final int abc_font_family_display_4_material = 2131297886;
    public static final int abc_font_family_headline_material = 2131297887;
    public static final int abc_font_family_menu_material = 2131297888;
    public static final int abc_font_family_subhead_material = 2131297889;
    public static final int abc_font_family_title_material = 2131297890;
    public static final int abc_search_hint = 2131296264;
    public static final int abc_searchview_description_clear = 2131296265;
    public static final int abc_searchview_description_query = 2131296266;
    public static final int abc_searchview_description_search = 2131296267;
    public static final int abc_searchview_description_submit = 2131296268;
    public static final int abc_searchview_description_voice = 2131296269;
    public static final int abc_shareactionprovider_share_with = 2131296270;
    public static final int abc_shareactionprovider_share_with_application = 2131296271;
    public static final int abc_toolbar_collapse_description = 2131296272;
    public static final int action_settings = 2131297891;
    /**
     * activity_not_found is 2131296321, which is 0x7F090041. That places it one past
     * status_bar_notification_info_overflow at 0x40, at the top of the low block that starts at
     * entry 0x00. It sits far from its name-order neighbours such as action_settings (0x663) and
     * ad_batmobi_sdk_init_key (0x664).
     */
    public static final int activity_not_found = 2131296321;
    /**
     * The *_key, *_license and *_json fields hold only resource IDs and not the text those names
     * suggest. The text itself lives in the string resources and is read at run time through
     * getString. Changing that text means editing the resource value, and the ID here stays the
     * same as long as the resource table keeps the entry at the same index.
     */
    public static final int ad_batmobi_sdk_init_key = 2131297892;
    public static final int ad_du_caller_json = 2131297893;
    public static final int ad_du_sdk_app_license = 2131297894;
    public static final int ad_du_sdk_init_json = 2131297895;
    public static final int ad_mobovee_sdk_app_license = 2131297896;
    public static final int ad_mobovee_sdk_app_production = 2131297897;
    public static final int app_chl = 2131297898;
    public static final int app_market_install_failed = 2131296335;
    public static final int app_market_installing = 2131296336;
    /**
     * app_name and application_name are distinct entries: 2131297899 (0x7F09066B) and 2131297903
     * (0x7F09066F). A call such as getString(R$string.app_name) passes 0x7F09066B, and the
     * framework returns whatever text the current configuration holds for that entry. Passing the
     * wrong one of the two compiles fine and fails only in what the user sees.
     */
    public static final int app_name = 2131297899;
    public static final int appbar_scrolling_view_behavior = 2131297900;
    public static final int appflyer_analytics_init_key = 2131297901;
    public static final int appflyer_analytics_uninstall_key = 2131297902;
    public static final int appinfo_cancel_btn_text = 2131296337;
    public static final int application_name = 2131297903;
    public static final int application_name_short = 2131297904;
    public static final int apprunning_first_force_notify_btn = 2131296343;
    public static final int apprunning_first_force_notify_static = 2131296344;
    public static final int apprunning_first_force_notify_title = 2131296345;
    public static final int baidu_crash_init_key = 2131297905;
    public static final int bottom_sheet_behavior = 2131297906;
    public static final int business_product_default_desc = 2131296414;
    public static final int business_product_default_interaction_label = 2131296415;
    public static final int channel_hot_name = 2131297838;
    public static final int character_counter_pattern = 2131297907;
    /**
     * The com_facebook_ fields form one unbroken run of 23 entries, from 0x11 (2131296273) up to
     * 0x27 for com_facebook_tooltip_default. That run sits right after the low abc_ block ends at
     * 0x10, so the lowest entries of the table belong to library resources rather than to the
     * app's own names.
     */
    public static final int com_facebook_device_auth_instructions = 2131296273;
    public static final int com_facebook_image_download_unknown_error = 2131296274;
    public static final int com_facebook_internet_permission_error_message = 2131296275;
    public static final int com_facebook_internet_permission_error_title = 2131296276;
    public static final int com_facebook_like_button_liked = 2131296277;
    public static final int com_facebook_like_button_not_liked = 2131296278;
    public static final int com_facebook_loading = 2131296279;
    public static final int com_facebook_loginview_cancel_action = 2131296280;
    public static final int com_facebook_loginview_log_in_button = 2131296281;
    public static final int com_facebook_loginview_log_in_button_continue = 2131296282;
    public static final int com_facebook_loginview_log_in_button_long = 2131296283;
    public static final int com_facebook_loginview_log_out_action = 2131296284;
    public static final int com_facebook_loginview_log_out_button = 2131296285;
    public static final int com_facebook_loginview_logged_in_as = 2131296286;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2131296287;
    public static final int com_facebook_send_button_text = 2131296288;
    public static final int com_facebook_share_button_text = 2131296289;
    public static final int com_facebook_smart_device_instructions = 2131296290;
    public static final int com_facebook_smart_device_instructions_or = 2131296291;
    public static final int com_facebook_smart_login_confirmation_cancel = 2131296292;
    public static final int com_facebook_smart_login_confirmation_continue_as = 2131296293;
    public static final int com_facebook_smart_login_confirmation_title = 2131296294;
    public static final int com_facebook_tooltip_default = 2131296295;
    public static final int common_alert = 2131296434;
    /**
     * The common_button_ run is not fully consecutive. common_button_enter is 0x7F0900C9 and
     * common_button_i_know is 0x7F0900CB, and no field in this class holds 0x7F0900CA. Never
     * compute one ID from a neighbour by adding one; always read the named constant.
     */
    public static final int common_button_add = 2131296435;
    public static final int common_button_addto = 2131296436;
    public static final int common_button_apply = 2131296437;
    public static final int common_button_back_to_home = 2131296438;
    public static final int common_button_cancel = 2131296439;
    public static final int common_button_clear = 2131296440;
    public static final int common_button_close = 2131296441;
    public static final int common_button_closed = 2131296442;
    public static final int common_button_commit = 2131296443;
    public static final int common_button_complate = 2131296444;
    public static final int common_button_confirm = 2131296445;
    public static final int common_button_continue = 2131296446;
    public static final int common_button_default = 2131296447;
    public static final int common_button_delete = 2131296448;
    public static final int common_button_discard = 2131296449;
    public static final int common_button_download = 2131296450;
    public static final int common_button_download_more = 2131296451;
    public static final int common_button_download_skin = 2131296452;
    public static final int common_button_downloading = 2131296453;
    public static final int common_button_edit = 2131296454;
    public static final int common_button_editable = 2131296455;
    public static final int common_button_enabled = 2131296456;
    public static final int common_button_enter = 2131296457;
    public static final int common_button_i_know = 2131296459;
    public static final int common_button_ignore = 2131296460;
    public static final int common_button_install = 2131296461;
    public static final int common_button_manager = 2131296462;
    public static final int common_button_modify = 2131296463;
    public static final int common_button_no = 2131296464;
    public static final int common_button_open = 2131296465;
    public static final int common_button_open_now = 2131296466;
    public static final int common_button_preview = 2131296467;
    public static final int common_button_recover = 2131296468;
    public static final int common_button_redownload = 2131296469;
    public static final int common_button_refresh = 2131296470;
    public static final int common_button_restart_now = 2131296471;
    public static final int common_button_return = 2131296472;
    public static final int common_button_save = 2131296473;
    public static final int common_button_search = 2131296474;
    public static final int common_button_set = 2131296475;
    public static final int common_button_share = 2131296476;
    public static final int common_button_uninstall = 2131296477;
    public static final int common_button_update = 2131296478;
    public static final int common_button_use = 2131296479;
    public static final int common_button_use_now = 2131296480;
    public static final int common_button_used = 2131296481;
    public static final int common_button_view_detail = 2131296482;
    public static final int common_button_yes = 2131296483;
    public static final int common_checkbox_not_alert = 2131296484;
    public static final int common_download_ended = 2131296485;
    public static final int common_download_failed = 2131296486;
    public static final int common_download_now = 2131296487;
    public static final int common_download_success = 2131296488;
    public static final int common_downloading = 2131296489;
    /**
     * Although they share the common_ prefix, these fields live in the low library block rather
     * than next to the other common_ entries. They cover entries 0x28 to 0x35, and then
     * common_open_on_phone (0x36) and the two common_signin_ fields (0x37 and 0x38) follow. The
     * app's own common_ entries begin higher, at 0xB2 with common_alert, and common_installed, for
     * example, is 0xEB.
     */
    public static final int common_google_play_services_enable_button = 2131296296;
    public static final int common_google_play_services_enable_text = 2131296297;
    public static final int common_google_play_services_enable_title = 2131296298;
    public static final int common_google_play_services_install_button = 2131296299;
    public static final int common_google_play_services_install_text = 2131296300;
    public static final int common_google_play_services_install_title = 2131296301;
    public static final int common_google_play_services_notification_ticker = 2131296302;
    public static final int common_google_play_services_unknown_issue = 2131296303;
    public static final int common_google_play_services_unsupported_text = 2131296304;
    public static final int common_google_play_services_update_button = 2131296305;
    public static final int common_google_play_services_update_text = 2131296306;
    public static final int common_google_play_services_update_title = 2131296307;
    public static final int common_google_play_services_updating_text = 2131296308;
    public static final int common_google_play_services_wear_update_text = 2131296309;
    public static final int common_install_now = 2131296490;
    public static final int common_installed = 2131296491;
    public static final int common_loading = 2131296492;
    public static final int common_open_on_phone = 2131296310;
    public static final int common_refresh = 2131296493;
    public static final int common_refresh_failed = 2131296494;
    public static final int common_signin_button_text = 2131296311;
    public static final int common_signin_button_text_long = 2131296312;
    public static final int common_tip = 2131296495;
    public static final int common_uninstalled = 2131296496;
    public static final int default_91launcher_ad_title = 2131296500;
    public static final int default_skin_path = 2131297909;
    public static final int delete_tip_title = 2131296505;
    public static final int dockbar_allow = 2131296506;
    public static final int dockbar_dock_browser = 2131296508;
    public static final int dockbar_dock_contacts = 2131296509;
    public static final int dockbar_dock_dial = 2131296510;
    public static final int dockbar_dock_sms = 2131296512;
    public static final int dockbar_null_intent = 2131296514;
    public static final int download_delete_msg = 2131296517;
    public static final int download_delete_title = 2131296518;
    public static final int download_error_apk_btn_install = 2131296519;
    public static final int download_error_apk_content = 2131296520;
    public static final int download_error_apk_title = 2131296521;
    public static final int download_finished = 2131296522;
    public static final int download_install_error = 2131296523;
    public static final int download_manage = 2131296524;
    public static final int download_manage_clear = 2131296525;
    public static final int download_notify_click_and_look = 2131296526;
    public static final int download_notify_error = 2131296527;
    public static final int download_notify_failed = 2131296528;
    public static final int download_notify_failed_sdcard_noexist = 2131296529;
    public static final int download_notify_finish = 2131296530;
    public static final int download_notify_finished = 2131296531;
    public static final int download_notify_in_queue = 2131296532;
    public static final int download_notify_installed = 2131296533;
    public static final int download_notify_start = 2131296534;
    public static final int download_notify_stop = 2131296535;
    public static final int download_notify_task = 2131296536;
    public static final int download_task_clear = 2131296537;
    public static final int download_waiting = 2131296538;
    public static final int downloadmanager_apply = 2131296539;
    public static final int downloadmanager_cannot_apply_theme_on_scene = 2131296540;
    public static final int downloadmanager_inuse = 2131296541;
    public static final int downloadmanager_preview = 2131296542;
    public static final int downloadmanager_soft_tab_title = 2131296543;
    public static final int downloadmanager_theme_tab_title = 2131296544;
    public static final int downloadmanager_title = 2131296545;
    public static final int downloadmanager_unzip = 2131296546;
    public static final int downloadmanager_wallpaper_tab_title = 2131296547;
    /**
     * The duapps_ fields are a contiguous run of 13 entries, from 0x631 to 0x63D. They sit just
     * above channel_hot_name (0x62E) and offline_download_success (0x62F). That shows the numeric
     * layout groups entries in its own way, separate from alphabetical position, which puts
     * duapps_ between downloadmanager_ and dyanmic_.
     */
    public static final int duapps_ad_loading_switch_google_play_des = 2131297841;
    public static final int duapps_ad_offer_wall_footer_end = 2131297842;
    public static final int duapps_ad_offer_wall_footer_loading = 2131297843;
    public static final int duapps_ad_offer_wall_loading = 2131297844;
    public static final int duapps_ad_offer_wall_pull_refresh = 2131297845;
    public static final int duapps_ad_offer_wall_retry = 2131297846;
    public static final int duapps_ad_offer_wall_tab_apps = 2131297847;
    public static final int duapps_ad_offer_wall_tab_games = 2131297848;
    public static final int duapps_ad_offer_wall_tab_recommend = 2131297849;
    public static final int duapps_ad_offer_wall_tab_topic_popular = 2131297850;
    public static final int duapps_ad_offer_wall_tab_topic_recommendation = 2131297851;
    public static final int duapps_ad_offer_wall_tab_topic_trending = 2131297852;
    public static final int duapps_ad_offer_wall_title_v2 = 2131297853;
    public static final int dyanmic_plugin_err_activity_not_found = 2131296583;
    public static final int dyanmic_plugin_err_coding_wrong = 2131296584;
    public static final int dyanmic_plugin_err_service_not_found = 2131296585;
    public static final int dyanmic_plugin_repair = 2131296586;
    public static final int dyanmic_plugin_repair_redownload = 2131296587;
    public static final int dyanmic_plugin_repair_suc = 2131296588;
    public static final int edit_lock_toast_lock = 2131296589;
    public static final int facebook_analytics_init_key = 2131297911;
    public static final int folder_drag_out_error = 2131296607;
    public static final int frame_listview_catch_limit = 2131296642;
    public static final int frame_listview_choose_title = 2131296643;
    public static final int frame_listview_data_init_error = 2131296644;
    public static final int frame_viewfacotry_data_load_text = 2131296645;
    public static final int frame_viewfacotry_download_null = 2131296646;
    public static final int frame_viewfacotry_err_info_text = 2131296647;
    public static final int frame_viewfacotry_net_break_btn = 2131296648;
    public static final int frame_viewfacotry_net_break_text = 2131296649;
    public static final int frame_viewfacotry_net_slowly_reflesh_btn = 2131296650;
    public static final int frame_viewfacotry_net_slowly_text = 2131296651;
    public static final int frame_viewfacotry_search_null = 2131296652;
    public static final int frame_viewfacotry_show_netsetting_err = 2131296653;
    public static final int frame_viewfactory_cancle = 2131296654;
    public static final int frame_viewfactory_del_error_widget_1 = 2131296655;
    public static final int frame_viewfactory_del_error_widget_2 = 2131296656;
    public static final int frame_viewfactory_dialog_title = 2131296657;
    public static final int frame_viewfactory_err_content_downgrade = 2131296658;
    public static final int frame_viewfactory_err_content_text = 2131296659;
    public static final int frame_viewfactory_err_content_text_widget = 2131296660;
    public static final int frame_viewfactory_err_content_upgrade = 2131296661;
    public static final int frame_viewfactory_err_title = 2131296662;
    public static final int frame_viewfactory_next_time = 2131296663;
    public static final int frame_viewfactory_restore = 2131296664;
    public static final int frame_viewfactory_send_failed = 2131296665;
    public static final int frame_viewfactory_tell_us = 2131296666;
    public static final int frame_viewfactory_upgrade_now = 2131296667;
    /**
     * ga_trackingId sorts ahead of gadget_error_text because after the shared "ga" the next bytes
     * are '_' (0x5F) and 'd' (0x64), and 0x5F is the lower one. Its value, 2131297913
     * (0x7F090679), is far above gadget_error_text at 2131296668 (0x7F09019C), another case where
     * name order and value order split apart.
     */
    public static final int ga_trackingId = 2131297913;
    public static final int gadget_error_text = 2131296668;
    public static final int hello_world = 2131297919;
    public static final int hint_installing = 2131296682;
    public static final int hint_sdcard_available = 2131296683;
    public static final int launcher_appkey = 2131297920;
    public static final int launcher_pid = 2131297921;
    public static final int launcher_pkg_name = 2131297922;
    public static final int launcher_project_option = 2131297923;
    public static final int launcher_widget_weather_clock = 2131296797;
    public static final int main_desktop_menu = 2131296800;
    public static final int main_dock_drawer_myphone = 2131296801;
    public static final int main_dock_notification_disable_hint = 2131296809;
    public static final int message_preview_cannot_delete_screen = 2131296860;
    public static final int message_preview_delete_screen = 2131296861;
    public static final int message_preview_delete_screen_not_allow = 2131296862;
    public static final int message_preview_fail_drag_to_screen = 2131296863;
    public static final int message_preview_out_of_screen = 2131296864;
    public static final int message_preview_set_default_screen = 2131296865;
    public static final int messenger_send_button_text = 2131297925;
    public static final int mybattery_clean_lock_title = 2131296954;
    public static final int mybattery_time_picker_title = 2131296997;
    public static final int mycleaner_clean_finish_text = 2131297011;
    public static final int mycleaner_memory_depth_clean = 2131297016;
    public static final int mycleaner_no_data_clean = 2131297017;
    public static final int mycleaner_no_data_selected = 2131297018;
    public static final int myfile_err_text = 2131297021;
    public static final int myfile_photo_nofound = 2131297022;
    public static final int myhone_backup_edit = 2131297030;
    public static final int myphone_backup = 2131297047;
    public static final int myphone_delete = 2131297058;
    public static final int myphone_download_parse = 2131297060;
    public static final int myphone_hint_loading = 2131297063;
    public static final int myphone_power = 2131297066;
    public static final int myphone_root_fail_desc = 2131297067;
    public static final int myphone_root_fail_title = 2131297068;
    public static final int myphone_safecenter = 2131297069;
    public static final int myphone_sd = 2131297070;
    public static final int myphone_sd_isnot_exsit_text = 2131297071;
    public static final int myphone_sd_isnot_exsit_title = 2131297072;
    public static final int myphone_wallpaper_set_success = 2131297074;
    public static final int offline_download_success = 2131297839;
    public static final int out_of_space = 2131297101;
    public static final int panda_widget_confirm_install = 2131297102;
    public static final int panda_widget_flashlight = 2131297104;
    public static final int panda_widget_offscreen = 2131297105;
    /**
     * password_toggle_content_description and the four path_password_ fields take entries 0x69B to
     * 0x69F. That joins them directly to the pid_ run, which starts at 0x6A0. Like the
     * abc_font_family run, this block of one library's entries sits high in the table, away from
     * the library entries at the bottom.
     */
    public static final int password_toggle_content_description = 2131297947;
    public static final int path_password_eye = 2131297948;
    public static final int path_password_eye_mask_strike_through = 2131297949;
    public static final int path_password_eye_mask_visible = 2131297950;
    public static final int path_password_strike_through = 2131297951;
    /**
     * The permdesc_ and permlab_ fields pair up by suffix at a fixed distance in this table.
     * permdesc_install_shortcut is 0x357 and permlab_install_shortcut is 0x35B, and each permdesc_
     * entry is exactly four below its permlab_ partner, through 0x35A and 0x35E for
     * write_settings. That spacing is a fact of the current table only, so code must not derive
     * one ID from the other.
     */
    public static final int permdesc_install_shortcut = 2131297111;
    public static final int permdesc_read_settings = 2131297112;
    public static final int permdesc_uninstall_shortcut = 2131297113;
    public static final int permdesc_write_settings = 2131297114;
    public static final int permlab_install_shortcut = 2131297115;
    public static final int permlab_read_settings = 2131297116;
    public static final int permlab_uninstall_shortcut = 2131297117;
    public static final int permlab_write_settings = 2131297118;
    /**
     * The pid_ fields are one unbroken run of 73 entries, from 0x6A0 (pid_admob_20) to 0x6E8
     * (pid_mopub_91999). Their numeric suffixes sort as text, not as numbers: pid_admob_20 comes
     * before pid_admob_3, which comes before pid_admob_91996, because '2' < '3' < '9'. So the
     * suffix order here does not follow numeric size.
     */
    public static final int pid_admob_20 = 2131297952;
    public static final int pid_admob_23 = 2131297953;
    public static final int pid_admob_3 = 2131297954;
    public static final int pid_admob_4 = 2131297955;
    public static final int pid_admob_5 = 2131297956;
    public static final int pid_admob_91996 = 2131297957;
    public static final int pid_admob_91997 = 2131297958;
    public static final int pid_admob_91998 = 2131297959;
    public static final int pid_admob_91999 = 2131297960;
    public static final int pid_batmobi_10 = 2131297961;
    public static final int pid_batmobi_12 = 2131297962;
    public static final int pid_batmobi_20 = 2131297963;
    public static final int pid_batmobi_23 = 2131297964;
    public static final int pid_batmobi_3 = 2131297965;
    public static final int pid_batmobi_4 = 2131297966;
    public static final int pid_batmobi_5 = 2131297967;
    public static final int pid_batmobi_91996 = 2131297968;
    public static final int pid_batmobi_91997 = 2131297969;
    public static final int pid_batmobi_91998 = 2131297970;
    public static final int pid_batmobi_91999 = 2131297971;
    public static final int pid_custom_10 = 2131297972;
    public static final int pid_custom_12 = 2131297973;
    public static final int pid_custom_20 = 2131297974;
    public static final int pid_custom_22 = 2131297975;
    public static final int pid_custom_23 = 2131297976;
    public static final int pid_custom_24 = 2131297977;
    public static final int pid_custom_3 = 2131297978;
    public static final int pid_custom_4 = 2131297979;
    public static final int pid_custom_5 = 2131297980;
    public static final int pid_custom_91996 = 2131297981;
    public static final int pid_custom_91997 = 2131297982;
    public static final int pid_custom_91998 = 2131297983;
    public static final int pid_custom_91999 = 2131297984;
    public static final int pid_du_10 = 2131297985;
    public static final int pid_du_12 = 2131297986;
    public static final int pid_du_20 = 2131297987;
    public static final int pid_du_23 = 2131297988;
    public static final int pid_du_24 = 2131297989;
    public static final int pid_du_3 = 2131297990;
    public static final int pid_du_4 = 2131297991;
    public static final int pid_du_5 = 2131297992;
    public static final int pid_du_91996 = 2131297993;
    public static final int pid_du_91997 = 2131297994;
    public static final int pid_du_91998 = 2131297995;
    public static final int pid_du_91999 = 2131297996;
    public static final int pid_du_app_center = 2131297997;
    public static final int pid_fb_20 = 2131297998;
    public static final int pid_fb_3 = 2131297999;
    public static final int pid_fb_4 = 2131298000;
    public static final int pid_fb_5 = 2131298001;
    public static final int pid_fb_91996 = 2131298002;
    public static final int pid_fb_91997 = 2131298003;
    public static final int pid_fb_91998 = 2131298004;
    public static final int pid_fb_91999 = 2131298005;
    public static final int pid_mobovee_10 = 2131298006;
    public static final int pid_mobovee_20 = 2131298007;
    public static final int pid_mobovee_23 = 2131298008;
    public static final int pid_mobovee_3 = 2131298009;
    public static final int pid_mobovee_4 = 2131298010;
    public static final int pid_mobovee_5 = 2131298011;
    public static final int pid_mobovee_91996 = 2131298012;
    public static final int pid_mobovee_91997 = 2131298013;
    public static final int pid_mobovee_91998 = 2131298014;
    public static final int pid_mobovee_91999 = 2131298015;
    public static final int pid_mopub_20 = 2131298016;
    public static final int pid_mopub_23 = 2131298017;
    public static final int pid_mopub_3 = 2131298018;
    public static final int pid_mopub_4 = 2131298019;
    public static final int pid_mopub_5 = 2131298020;
    public static final int pid_mopub_91996 = 2131298021;
    public static final int pid_mopub_91997 = 2131298022;
    public static final int pid_mopub_91998 = 2131298023;
    public static final int pid_mopub_91999 = 2131298024;
    /**
     * The three pkg_ fields continue the pid_ run directly at 0x6E9, 0x6EA and 0x6EB, so this high
     * region holds 76 back-to-back entries. Any lookup that passes one of these IDs depends on the
     * packaged table still placing the same text at those indices.
     */
    public static final int pkg_base_dir = 2131298025;
    public static final int pkg_content_uri_authority = 2131298026;
    public static final int pkg_content_uri_authority_sub = 2131298027;
    /**
     * rom_app_chl is 2131298032 (0x7F0906F0) and app_chl is 2131297898 (0x7F09066A). These are two
     * separate entries even though the names differ only by a prefix, so swapping one constant for
     * the other reads different text.
     */
    public static final int rom_app_chl = 2131298032;
    public static final int s1 = 2131296313;
    public static final int s2 = 2131296314;
    public static final int s3 = 2131296315;
    public static final int s4 = 2131296316;
    public static final int s5 = 2131296317;
    public static final int s6 = 2131296318;
    public static final int safe_notify_no_info = 2131297198;
    public static final int save_mode_suc = 2131297200;
    public static final int scene_effect_support = 2131297223;
    public static final int scene_mask_support = 2131297236;
    public static final int search_menu_title = 2131296319;
    public static final int settings_about_no_market_title = 2131297282;
    public static final int shortcut_duplicate = 2131297420;
    public static final int shortcut_installed = 2131297421;
    public static final int shortcut_toolong = 2131297423;
    public static final int shortcut_uninstalled = 2131297424;
    public static final int spring_add_app_from_drawer_reset = 2131297435;
    public static final int status_bar_notification_info_overflow = 2131296320;
    public static final int storage_come_sdcard = 2131297437;
    public static final int storage_sd_no_found_err = 2131297438;
    /**
     * theme_app_select_activity (0x6F8) and the two trigger_ad_ fields (0x6FA and 0x6FB) are among
     * the highest entries. Only weather_no_data lies above them, which shows that a field's
     * position near the end of the name list does not bound its value.
     */
    public static final int theme_app_select_activity = 2131298040;
    public static final int trigger_ad_fail_text = 2131298042;
    public static final int trigger_ad_retry_text = 2131298043;
    public static final int uninstallapp_no_this_appinfo = 2131297669;
    public static final int wallpaper_apply = 2131297699;
    public static final int wallpaper_apply_loading = 2131297700;
    public static final int wallpaper_crop = 2131297702;
    public static final int wallpaper_editor_not_allow = 2131297705;
    public static final int wallpaper_not_scroll = 2131297707;
    public static final int wallpaper_not_scroll_description = 2131297708;
    public static final int wallpaper_rotate = 2131297709;
    public static final int wallpaper_scroll = 2131297710;
    /**
     * The weather_ fields, apart from weather_no_data, form a contiguous run of 48 entries from
     * 0x5AF (weather_accuweather_api_key) to 0x5DE (weather_widget_loading_failed). The
     * temperature-unit trio takes 0x5B3 to 0x5B5 in the order unit, celsius, fahrenheit, matching
     * the name order inside this run.
     */
    public static final int weather_accuweather_api_key = 2131297711;
    public static final int weather_common_comfirm_cancel = 2131297712;
    public static final int weather_common_comfirm_ok = 2131297713;
    public static final int weather_common_network_unavailable = 2131297714;
    public static final int weather_common_temperature_unit = 2131297715;
    public static final int weather_common_temperature_unit_celsius = 2131297716;
    public static final int weather_common_temperature_unit_fahrenheit = 2131297717;
    public static final int weather_common_tip_locating_failure = 2131297718;
    public static final int weather_drop_locating_tip = 2131297719;
    public static final int weather_drop_refresh_unsuccessful = 2131297720;
    public static final int weather_loading_widget = 2131297721;
    /**
     * weather_no_data is 2131298048, which is 0x7F090700, the highest value in the class. It sits
     * 0x122 entries above its name-order neighbours in the weather_ run, which is why range checks
     * over a prefix group, such as assuming every weather_ ID falls within 0x5AF to 0x5DE, would
     * miss it.
     */
    public static final int weather_no_data = 2131298048;
    public static final int weather_refresh_top_reflashing = 2131297722;
    public static final int weather_refresh_top_title = 2131297723;
    public static final int weather_setting_city = 2131297724;
    public static final int weather_setting_temp_unit = 2131297725;
    public static final int weather_setting_title = 2131297726;
    public static final int weather_so_download_tip = 2131297727;
    public static final int weather_view_details_humidity = 2131297728;
    public static final int weather_view_details_realfeel = 2131297729;
    public static final int weather_view_details_sunrise = 2131297730;
    public static final int weather_view_details_sunset = 2131297731;
    public static final int weather_view_details_title = 2131297732;
    public static final int weather_view_details_uv_index = 2131297733;
    public static final int weather_view_details_visibility = 2131297734;
    public static final int weather_view_drop_city_delete_text = 2131297735;
    public static final int weather_view_drop_city_delete_tip = 2131297736;
    public static final int weather_view_drop_city_is_set_default_city = 2131297737;
    public static final int weather_view_drop_city_is_show_in_widget = 2131297738;
    public static final int weather_view_drop_city_tip_has_no_any_city = 2131297739;
    public static final int weather_view_drop_city_tip_has_no_any_city_to_exit = 2131297740;
    public static final int weather_view_drop_city_tip_is_searching = 2131297741;
    public static final int weather_view_drop_city_tip_locating = 2131297742;
    public static final int weather_view_drop_city_tip_locating_failure = 2131297743;
    public static final int weather_view_drop_city_tip_search_none = 2131297744;
    public static final int weather_view_drop_search_city_dialog_delete_city = 2131297745;
    public static final int weather_view_drop_search_city_dialog_set_default_city = 2131297746;
    public static final int weather_view_drop_search_city_hint = 2131297747;
    public static final int weather_view_drop_search_city_insert_local_city = 2131297748;
    public static final int weather_view_drop_water_no_data = 2131297749;
    public static final int weather_view_drop_water_show_day = 2131297750;
    public static final int weather_view_drop_water_show_night = 2131297751;
    public static final int weather_view_drop_water_title = 2131297752;
    public static final int weather_view_realtime_max_low_temp = 2131297753;
    public static final int weather_view_recent_update = 2131297754;
    public static final int weather_view_sun_sleep_text = 2131297755;
    public static final int weather_view_sun_title = 2131297756;
    public static final int weather_widget_default_city_show = 2131297757;
    public static final int weather_widget_loading_failed = 2131297758;
    public static final int widget_manage_panda_widget_more_parse_failed_tips = 2131297773;
    /**
     * wifi_set comes last by name because 'w' followed by 'i' sorts after "wa" and "we", but its
     * value 2131297827 (0x7F090623) is nowhere near the top. So the last field is not the largest
     * ID; the largest is weather_no_data at 0x7F090700.
     */
    public static final int wifi_set = 2131297827;
}
