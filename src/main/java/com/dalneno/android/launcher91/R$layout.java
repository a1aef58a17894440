/*
 * Maps layout names to int ids for Android resource calls, as public static final constants with
 * no methods and no changing state. There are 584 entries, and together they use each integer from
 * 2130903040 through 2130903623 exactly once. Names appear in character-code order, and values
 * rise with position, except that two framework_viewfactory entries hold the two lowest values.
 * Every field is a compile-time constant, so Java copies its number into each class that reads it
 * when that class is compiled, and those callers must be rebuilt whenever a value here changes.
 */
package com.dalneno.android.launcher91;

/**
 * Marked final and given only static members, so nothing can subclass it, and an instance would
 * hold no data; callers read the fields directly through the class name.
 */
public final class R$layout
{
    /**
     * 2130903042 is not the smallest value in the class, because the two lowest, 2130903040 and
     * 2130903041, belong to the framework_viewfactory entries further down. The abc_ entries from
     * here through abc_select_dialog_material take 26 consecutive values, 2130903042 to
     * 2130903067.
     */
    public final static int abc_action_bar_title_item = 2130903042;
    /**
     * abc_action_bar_title_item comes before this entry because 't' has a lower character code
     * than 'u', and its value is one lower. Position and value line up this way for almost every
     * entry in the class.
     */
    public final static int abc_action_bar_up_container = 2130903043;
    public final static int abc_action_menu_item_layout = 2130903044;
    public final static int abc_action_menu_layout = 2130903045;
    public final static int abc_action_mode_bar = 2130903046;
    public final static int abc_action_mode_close_item_material = 2130903047;
    public final static int abc_activity_chooser_view = 2130903048;
    public final static int abc_activity_chooser_view_list_item = 2130903049;
    public final static int abc_alert_dialog_button_bar_material = 2130903050;
    public final static int abc_alert_dialog_material = 2130903051;
    public final static int abc_alert_dialog_title_material = 2130903052;
    public final static int abc_dialog_title_material = 2130903053;
    public final static int abc_expanded_menu_layout = 2130903054;
    public final static int abc_list_menu_item_checkbox = 2130903055;
    public final static int abc_list_menu_item_icon = 2130903056;
    public final static int abc_list_menu_item_layout = 2130903057;
    public final static int abc_list_menu_item_radio = 2130903058;
    public final static int abc_popup_menu_header_item_layout = 2130903059;
    public final static int abc_popup_menu_item_layout = 2130903060;
    public final static int abc_screen_content_include = 2130903061;
    public final static int abc_screen_simple = 2130903062;
    public final static int abc_screen_simple_overlay_action_mode = 2130903063;
    public final static int abc_screen_toolbar = 2130903064;
    public final static int abc_search_dropdown_item_icons_2line = 2130903065;
    public final static int abc_search_view = 2130903066;
    public final static int abc_select_dialog_material = 2130903067;
    /**
     * The act_ and activity_ entries run from 2130903068 through 2130903094. The act_ names come
     * first because the underscore, code 95, sorts below the 'i' of activity, code 105.
     */
    public final static int act_cleaner_flash_anim = 2130903068;
    public final static int act_internal_web = 2130903069;
    public final static int activity_ad_recommend = 2130903070;
    public final static int activity_advert_sdk_browser = 2130903071;
    public final static int activity_cl_scrolling_main = 2130903072;
    public final static int activity_cl_scrolling_main_ex = 2130903073;
    public final static int activity_main = 2130903074;
    public final static int activity_setting_launcher_mode = 2130903075;
    public final static int activity_switch_detail_seekbar_layout = 2130903076;
    public final static int activity_topmenu_news_layout = 2130903077;
    /**
     * The 16 activity_ts_ entries occupy 2130903078 to 2130903093 with no gap. To map a value in
     * that range back to its name, subtract 2130903078 and count that many entries down from here;
     * for example, 2130903085 is seven down, activity_ts_main.
     */
    public final static int activity_ts_font_detail = 2130903078;
    public final static int activity_ts_font_local_preview = 2130903079;
    public final static int activity_ts_loading = 2130903080;
    public final static int activity_ts_local_resource = 2130903081;
    public final static int activity_ts_locker_detail = 2130903082;
    public final static int activity_ts_locker_local_preview = 2130903083;
    /**
     * Sorts after both activity_ts_locker_ entries because 'o' is lower than 's' at the first
     * differing character, and its value, 2130903084, comes after theirs.
     */
    public final static int activity_ts_ls_detail = 2130903084;
    public final static int activity_ts_main = 2130903085;
    public final static int activity_ts_search = 2130903086;
    public final static int activity_ts_theme_detail = 2130903087;
    public final static int activity_ts_theme_list = 2130903088;
    public final static int activity_ts_theme_local_detail = 2130903089;
    public final static int activity_ts_theme_preview = 2130903090;
    public final static int activity_ts_wallpaper_preview = 2130903091;
    public final static int activity_ts_wp_detail = 2130903092;
    public final static int activity_ts_wp_local_preview = 2130903093;
    public final static int activity_wallpaper_list_by_category = 2130903094;
    /**
     * The all_ and app_ entries take 2130903095 to 2130903107. app_running_clean_process_dialog
     * comes before application because the underscore after "app" sorts below the letter 'l'.
     */
    public final static int all_apps = 2130903095;
    public final static int all_appslist_content = 2130903096;
    public final static int all_appslist_item = 2130903097;
    public final static int all_downloadmanager_theme_tab_container = 2130903098;
    public final static int app_choose_dialog_activity = 2130903099;
    public final static int app_choose_item_boxed = 2130903100;
    public final static int app_classify_dialog = 2130903101;
    public final static int app_classify_preview_bottom = 2130903102;
    public final static int app_classify_rollback = 2130903103;
    public final static int app_hide_v8folder_dialog = 2130903104;
    public final static int app_rename_activity = 2130903105;
    public final static int app_resolver_select_activity = 2130903106;
    public final static int app_running_clean_process_dialog = 2130903107;
    /**
     * application comes before application_boxed because a name that is a prefix of a longer one
     * sorts first; their values are 2130903108 and 2130903109.
     */
    public final static int application = 2130903108;
    public final static int application_boxed = 2130903109;
    /**
     * Follows application_boxed because 'w' sorts after 'l', and takes the next value in sequence,
     * 2130903110.
     */
    public final static int appwidget_error = 2130903110;
    public final static int baidu_hotword_text_view = 2130903111;
    public final static int baidu_widget_scan_code_result = 2130903112;
    public final static int baidu_widget_view = 2130903113;
    /**
     * The five battery_ entries hold 2130903114 to 2130903118. battery_dialog and
     * battery_dialog_item are adjacent in both name and value because one name is a prefix of the
     * other.
     */
    public final static int battery_dialog = 2130903114;
    public final static int battery_dialog_item = 2130903115;
    public final static int battery_flow_notification = 2130903116;
    public final static int battery_pattern_detail = 2130903117;
    public final static int battery_pattern_detail_item = 2130903118;
    public final static int bottom_edit_box_layout = 2130903119;
    /**
     * The three clean_memory_ entries take 2130903120 to 2130903122.
     * cleanerwidget_result_ad_activity follows at 2130903123 because the underscore after "clean"
     * sorts below the 'e' of "cleaner".
     */
    public final static int clean_memory_anim_tornado = 2130903120;
    public final static int clean_memory_for_float = 2130903121;
    public final static int clean_memory_for_third_launcher = 2130903122;
    public final static int cleanerwidget_result_ad_activity = 2130903123;
    /**
     * The five entries starting here hold 2130903124 through 2130903128. common_dialog_layout
     * follows them because the underscore after their shared three-letter start sorts below 'm'.
     */
    public final static int com_facebook_activity_layout = 2130903124;
    public final static int com_facebook_device_auth_dialog_fragment = 2130903125;
    public final static int com_facebook_login_fragment = 2130903126;
    public final static int com_facebook_smart_device_dialog_fragment = 2130903127;
    public final static int com_facebook_tooltip_bubble = 2130903128;
    /**
     * The four common_ entries take 2130903129 to 2130903132. common_dialog_layout_ex sorts
     * directly after common_dialog_layout because it only extends that name.
     */
    public final static int common_dialog_layout = 2130903129;
    public final static int common_dialog_layout_ex = 2130903130;
    public final static int common_viewfactory_error_layout = 2130903131;
    public final static int common_viewfactory_loading_layout = 2130903132;
    public final static int compagin_notification_view = 2130903133;
    public final static int customprogressdialog = 2130903134;
    /**
     * The 14 design_ entries form one run, 2130903135 to 2130903148, which ends at
     * design_text_input_password_icon.
     */
    public final static int design_bottom_navigation_item = 2130903135;
    public final static int design_bottom_sheet_dialog = 2130903136;
    public final static int design_layout_snackbar = 2130903137;
    public final static int design_layout_snackbar_include = 2130903138;
    public final static int design_layout_tab_icon = 2130903139;
    public final static int design_layout_tab_text = 2130903140;
    public final static int design_menu_item_action_area = 2130903141;
    public final static int design_navigation_item = 2130903142;
    public final static int design_navigation_item_header = 2130903143;
    public final static int design_navigation_item_separator = 2130903144;
    public final static int design_navigation_item_subheader = 2130903145;
    public final static int design_navigation_menu = 2130903146;
    public final static int design_navigation_menu_item = 2130903147;
    public final static int design_text_input_password_icon = 2130903148;
    public final static int dialog_view_checkbox_alert = 2130903149;
    /**
     * Comes before downloadmanager_tab_container because the underscore after "download" sorts
     * below 'm'. Their values, 2130903150 and 2130903151, keep the same order.
     */
    public final static int download_manage_item = 2130903150;
    public final static int downloadmanager_tab_container = 2130903151;
    /**
     * The 11 drawer_ entries take 2130903152 to 2130903162. drawer_main, at 2130903154, comes
     * before drawer_main_bottom_child_view at 2130903155 because it is a prefix of that name.
     */
    public final static int drawer_application_boxed = 2130903152;
    public final static int drawer_folder_boxed = 2130903153;
    public final static int drawer_main = 2130903154;
    public final static int drawer_main_bottom_child_view = 2130903155;
    public final static int drawer_menu_popup = 2130903156;
    public final static int drawer_my_phone_boxed = 2130903157;
    public final static int drawer_preview_cell = 2130903158;
    public final static int drawer_preview_workspace = 2130903159;
    public final static int drawer_sort_list_item = 2130903160;
    public final static int drawer_widget_boxed = 2130903161;
    public final static int drawer_widget_tab_loading = 2130903162;
    /**
     * The 18 entries from here down to the one just above file_browser_icon span 2130903163 to
     * 2130903180. Ordering them by name also orders them by value.
     */
    public final static int duapps_ad_banner_item = 2130903163;
    public final static int duapps_ad_banner_layout = 2130903164;
    public final static int duapps_ad_banner_loading_layout = 2130903165;
    public final static int duapps_ad_offer_wall_apps_layout = 2130903166;
    public final static int duapps_ad_offer_wall_fragment_header_container = 2130903167;
    public final static int duapps_ad_offer_wall_games_layout = 2130903168;
    public final static int duapps_ad_offer_wall_layout2 = 2130903169;
    public final static int duapps_ad_offer_wall_load_more_footer = 2130903170;
    public final static int duapps_ad_offer_wall_recommend_layout = 2130903171;
    public final static int duapps_ad_offer_wall_slidetab_text = 2130903172;
    public final static int duapps_ad_offer_wall_topic_4 = 2130903173;
    public final static int duapps_ad_offer_wall_topic_6 = 2130903174;
    public final static int duapps_ad_offer_wall_topic_banner = 2130903175;
    public final static int duapps_ad_offer_wall_topic_banner_indicator = 2130903176;
    public final static int duapps_ad_offer_wall_topic_banner_item = 2130903177;
    public final static int duapps_ad_offer_wall_topic_list_item = 2130903178;
    public final static int duapps_ad_offer_wall_topic_list_title = 2130903179;
    public final static int duapps_trigger_layout = 2130903180;
    /**
     * The file_browser_ entries hold 2130903181 to 2130903183, and the filter_ entries after them
     * hold 2130903184 to 2130903186.
     */
    public final static int file_browser_icon = 2130903181;
    public final static int file_browser_list = 2130903182;
    public final static int file_browser_list_item_icon_text = 2130903183;
    public final static int filter_gallery_item = 2130903184;
    public final static int filter_list_item = 2130903185;
    public final static int filter_view = 2130903186;
    public final static int flashlight_by_screen = 2130903187;
    public final static int flow_widget_view = 2130903188;
    /**
     * The 11 folder_ entries run from 2130903189 to 2130903199.
     */
    public final static int folder_application_boxed = 2130903189;
    public final static int folder_bottom_recommend_app_item = 2130903190;
    public final static int folder_encript_entrance_activity = 2130903191;
    public final static int folder_encript_setting_activity = 2130903192;
    public final static int folder_encript_type_choose_activity = 2130903193;
    public final static int folder_icon = 2130903194;
    public final static int folder_rename_activity = 2130903195;
    /**
     * The double underscore in this name places it before folder_v8_item_pager_view_layout,
     * because '_' (95) is lower than 'i' (105). Its value, 2130903196, is one below that entry's
     * 2130903197.
     */
    public final static int folder_v8__bottom_control_bar_view_layout = 2130903196;
    public final static int folder_v8_item_pager_view_layout = 2130903197;
    public final static int folder_v8_tab_view_more_info_layout = 2130903198;
    public final static int folder_v8_view = 2130903199;
    /**
     * Seven framework_ entries follow in name order, but only five continue the running sequence:
     * 2130903200 to 2130903202 from here, then 2130903203 and 2130903204 further down.
     */
    public final static int framework_activity_listview_pinyin = 2130903200;
    public final static int framework_listview_item = 2130903201;
    public final static int framework_listview_pinyin_item = 2130903202;
    /**
     * Holds 2130903041, the second lowest value in the class, instead of the next number in the
     * sequence. Code that maps values back to names by position cannot treat this entry like the
     * others; the entry after it resumes at 2130903203.
     */
    public final static int framework_viewfactory_data_error = 2130903041;
    /**
     * Resumes the main sequence at 2130903203, one above framework_listview_pinyin_item at
     * 2130903202, skipping the entry directly above.
     */
    public final static int framework_viewfactory_err_info_view = 2130903203;
    /**
     * Holds 2130903040, the lowest value in the class. Subtracting 2130903040 from any value here
     * gives a distinct offset from 0 to 583; for example, wifi_list_main at 2130903623 gives 583.
     */
    public final static int framework_viewfactory_info_view = 2130903040;
    /**
     * Holds 2130903204. From here to the end of the class, each value is 2130903204 plus the
     * number of entries since this one; for example, launcher, twelve entries down, is 2130903216.
     */
    public final static int framework_viewpager_tab_title_item = 2130903204;
    public final static int home_setting_tips = 2130903205;
    /**
     * The five icon_ entries take 2130903206 to 2130903210. icon_replace_local_theme_view comes
     * before iconmasktestview because the underscore sorts below 'm'.
     */
    public final static int icon_choose_gridview_item = 2130903206;
    public final static int icon_replace_activity = 2130903207;
    public final static int icon_replace_local_module_view = 2130903208;
    public final static int icon_replace_local_theme_view = 2130903209;
    public final static int iconmasktestview = 2130903210;
    /**
     * The three intercept_ entries hold 2130903211 to 2130903213, directly before the two
     * interstitial_ entries at 2130903214 and 2130903215.
     */
    public final static int intercept_install_shortcut_activity = 2130903211;
    public final static int intercept_install_shortcut_item = 2130903212;
    public final static int intercept_shortcut_install = 2130903213;
    public final static int interstitial_normal = 2130903214;
    public final static int interstitial_screen = 2130903215;
    /**
     * The plain launcher entry opens the largest group after the view_ entries: 67 launcher names
     * from 2130903216 to 2130903282.
     */
    public final static int launcher = 2130903216;
    public final static int launcher_ad_float_view = 2130903217;
    public final static int launcher_ad_large_view = 2130903218;
    public final static int launcher_ad_small_view = 2130903219;
    /**
     * Sorts after launcher_ad_small_view because the underscore in "ad_" is lower than the 'd' in
     * "add". The two addboot entries take 2130903220 and 2130903221.
     */
    public final static int launcher_addboot_view = 2130903220;
    public final static int launcher_addboot_ws_cell = 2130903221;
    public final static int launcher_boot_set_default_launcher_layout = 2130903222;
    public final static int launcher_common_popup_setdefault_launcher = 2130903223;
    public final static int launcher_common_popup_view_layout = 2130903224;
    public final static int launcher_delete_zone = 2130903225;
    public final static int launcher_disallow_access_view = 2130903226;
    public final static int launcher_dynamic_navigation = 2130903227;
    public final static int launcher_edit_item_boxed = 2130903228;
    public final static int launcher_edit_menu = 2130903229;
    public final static int launcher_edit_menu_item = 2130903230;
    public final static int launcher_edit_online_widget_item = 2130903231;
    public final static int launcher_edit_panda_shortcut_choose_activity = 2130903232;
    public final static int launcher_edit_panda_shortcut_choose_item_boxed = 2130903233;
    public final static int launcher_edit_scene_hole_item = 2130903234;
    public final static int launcher_edit_system_shortcut_choose_activity = 2130903235;
    public final static int launcher_edit_system_shortcut_choose_item = 2130903236;
    public final static int launcher_edit_theme_item_boxed = 2130903237;
    public final static int launcher_edit_view = 2130903238;
    public final static int launcher_edit_widget_item = 2130903239;
    public final static int launcher_folder_open_android_style_layout = 2130903240;
    public final static int launcher_folder_open_fullscreen_style = 2130903241;
    public final static int launcher_folder_open_layout = 2130903242;
    public final static int launcher_home_menu = 2130903243;
    public final static int launcher_menu_decline_found = 2130903244;
    public final static int launcher_menu_item = 2130903245;
    public final static int launcher_menu_share_activity = 2130903246;
    public final static int launcher_menu_share_item = 2130903247;
    public final static int launcher_menu_system_settings_activity = 2130903248;
    public final static int launcher_menu_top = 2130903249;
    public final static int launcher_menu_view = 2130903250;
    public final static int launcher_menu_viewpager = 2130903251;
    public final static int launcher_navi_news_loading_view = 2130903252;
    /**
     * Follows launcher_navi_news_loading_view because the underscore after "navi" sorts below the
     * 'g' of "navigation". The four launcher_navigation_ entries take 2130903253 to 2130903256.
     */
    public final static int launcher_navigation_card_ad_layout = 2130903253;
    public final static int launcher_navigation_card_news_item = 2130903254;
    public final static int launcher_navigation_card_news_layout = 2130903255;
    public final static int launcher_navigation_news_list_item = 2130903256;
    public final static int launcher_personality_guide_item_layout = 2130903257;
    public final static int launcher_personality_guide_layout = 2130903258;
    public final static int launcher_popup_content = 2130903259;
    public final static int launcher_recommend_app_folder_theme = 2130903260;
    public final static int launcher_scene_top_menu = 2130903261;
    /**
     * The 18 launcher_search_ entries take 2130903262 to 2130903279. They keep name order within
     * their nested groups (local, popular, web), so each nested group is a contiguous block of
     * values.
     */
    public final static int launcher_search_bar_layout = 2130903262;
    public final static int launcher_search_bar_view = 2130903263;
    public final static int launcher_search_engine_list = 2130903264;
    public final static int launcher_search_engine_list_item = 2130903265;
    public final static int launcher_search_local_group_view = 2130903266;
    public final static int launcher_search_local_guessing_word_result_row = 2130903267;
    public final static int launcher_search_local_list_ex = 2130903268;
    public final static int launcher_search_local_result_row = 2130903269;
    public final static int launcher_search_popular_content = 2130903270;
    public final static int launcher_search_popular_duad = 2130903271;
    public final static int launcher_search_popular_hotword_view = 2130903272;
    public final static int launcher_search_popular_scroll = 2130903273;
    public final static int launcher_search_popular_top = 2130903274;
    public final static int launcher_search_popular_top_grid_item = 2130903275;
    public final static int launcher_search_popular_webview = 2130903276;
    public final static int launcher_search_topuse_item = 2130903277;
    public final static int launcher_search_web_pop_item = 2130903278;
    public final static int launcher_search_web_view = 2130903279;
    public final static int launcher_shortcut_menu = 2130903280;
    public final static int launcher_spring_lightbar = 2130903281;
    public final static int launcher_upgrade_layout = 2130903282;
    /**
     * The two local_ entries take 2130903283 and 2130903284, and the two maindock_ entries after
     * them take 2130903285 and 2130903286.
     */
    public final static int local_module_detail_activity = 2130903283;
    public final static int local_theme_detail_activity = 2130903284;
    public final static int maindock_celllayout = 2130903285;
    public final static int maindock_resolve_list_item = 2130903286;
    /**
     * The six entries from here hold 2130903287 to 2130903292 in name order, so the large, round
     * and small forms of each colour sit next to each other.
     */
    public final static int messenger_button_send_blue_large = 2130903287;
    public final static int messenger_button_send_blue_round = 2130903288;
    public final static int messenger_button_send_blue_small = 2130903289;
    public final static int messenger_button_send_white_large = 2130903290;
    public final static int messenger_button_send_white_round = 2130903291;
    public final static int messenger_button_send_white_small = 2130903292;
    public final static int mobo_dialog_layout = 2130903293;
    public final static int move_desk_item_pre_activity = 2130903294;
    /**
     * The 23 mybattery_ entries span 2130903295 to 2130903317, which makes this one of the larger
     * single-prefix runs.
     */
    public final static int mybattery_bs_available_time_item = 2130903295;
    public final static int mybattery_bs_available_time_list = 2130903296;
    public final static int mybattery_bs_cdprotect_view = 2130903297;
    public final static int mybattery_bs_mode_data_view = 2130903298;
    public final static int mybattery_bs_mode_sdproctect_item = 2130903299;
    public final static int mybattery_bs_optimize_item = 2130903300;
    public final static int mybattery_bs_optimize_view = 2130903301;
    public final static int mybattery_bs_sdmanage_view = 2130903302;
    public final static int mybattery_clean_lock_data_view = 2130903303;
    public final static int mybattery_clean_lock_item_view = 2130903304;
    public final static int mybattery_detail = 2130903305;
    public final static int mybattery_frame_layout = 2130903306;
    public final static int mybattery_power_app_detail = 2130903307;
    public final static int mybattery_power_app_detail_head = 2130903308;
    public final static int mybattery_power_app_detail_item = 2130903309;
    /**
     * Comes after mybattery_power_app_detail_item because the underscore in "power_" sorts below
     * the 'a' in "powerapp". It holds 2130903310, one above that entry.
     */
    public final static int mybattery_powerapp_main = 2130903310;
    public final static int mybattery_powerusage_hardware_item = 2130903311;
    public final static int mybattery_powerusage_hardware_main = 2130903312;
    public final static int mybattery_powerusage_item = 2130903313;
    public final static int mybattery_powerusage_main = 2130903314;
    public final static int mybattery_setting_lowhit_select = 2130903315;
    public final static int mybattery_time_switch_detail_view = 2130903316;
    public final static int mybattery_time_switch_item = 2130903317;
    /**
     * The 20 mycleaner_ entries take 2130903318 to 2130903337, and the three myfile_ entries
     * follow at 2130903338 to 2130903340.
     */
    public final static int mycleaner_apk_data_view = 2130903318;
    public final static int mycleaner_apk_item = 2130903319;
    public final static int mycleaner_bigfile_item = 2130903320;
    public final static int mycleaner_boot_item = 2130903321;
    public final static int mycleaner_cache_item = 2130903322;
    public final static int mycleaner_clean_list_item = 2130903323;
    public final static int mycleaner_clean_lock_list = 2130903324;
    public final static int mycleaner_left_clean_process_dialog = 2130903325;
    public final static int mycleaner_lock_item = 2130903326;
    public final static int mycleaner_log_list_item = 2130903327;
    public final static int mycleaner_main_activity = 2130903328;
    public final static int mycleaner_memory_clean_finish_view = 2130903329;
    public final static int mycleaner_memory_data_view = 2130903330;
    public final static int mycleaner_memory_depth_item = 2130903331;
    public final static int mycleaner_memory_item = 2130903332;
    public final static int mycleaner_photomove_data_view = 2130903333;
    /**
     * Holds 2130903334. Like every field here it is a constant expression, so it can be a case
     * label in a switch. No two fields share a value, so such a switch never has duplicate labels,
     * and each value identifies exactly one layout name.
     */
    public final static int mycleaner_rubbish_data_view = 2130903334;
    public final static int mycleaner_sdleft_item = 2130903335;
    public final static int mycleaner_system_data_view = 2130903336;
    public final static int mycleaner_system_list_item = 2130903337;
    public final static int myfile_photo_catgory_item = 2130903338;
    public final static int myfile_photo_data_view_old = 2130903339;
    public final static int myfile_photo_item = 2130903340;
    /**
     * The ten myphone_ entries run from 2130903341 to 2130903350, with myphone_wp_cropimage_new
     * last.
     */
    public final static int myphone_common_progress_dialog = 2130903341;
    public final static int myphone_common_time_picker = 2130903342;
    public final static int myphone_iknow_dialog_view = 2130903343;
    public final static int myphone_mybackup_backupdata_item = 2130903344;
    public final static int myphone_mybackup_backupdata_main = 2130903345;
    public final static int myphone_mybackup_home = 2130903346;
    public final static int myphone_mybackup_item = 2130903347;
    public final static int myphone_mybackup_main = 2130903348;
    public final static int myphone_simple_textview = 2130903349;
    public final static int myphone_wp_cropimage_new = 2130903350;
    public final static int mywallpaper_neterror_setting = 2130903351;
    public final static int navi_news_list_activity = 2130903352;
    /**
     * The 16 notification_ entries take 2130903353 to 2130903368. notification_action comes before
     * notification_action_tombstone because it is a prefix of that name.
     */
    public final static int notification_action = 2130903353;
    public final static int notification_action_tombstone = 2130903354;
    public final static int notification_media_action = 2130903355;
    public final static int notification_media_cancel_action = 2130903356;
    public final static int notification_template_big_media = 2130903357;
    public final static int notification_template_big_media_custom = 2130903358;
    public final static int notification_template_big_media_narrow = 2130903359;
    public final static int notification_template_big_media_narrow_custom = 2130903360;
    public final static int notification_template_custom_big = 2130903361;
    public final static int notification_template_icon_group = 2130903362;
    public final static int notification_template_lines_media = 2130903363;
    public final static int notification_template_media = 2130903364;
    public final static int notification_template_media_custom = 2130903365;
    public final static int notification_template_part_chronometer = 2130903366;
    public final static int notification_template_part_time = 2130903367;
    public final static int notification_tools = 2130903368;
    public final static int online_filter_preview = 2130903369;
    public final static int pandahome_check_activity = 2130903370;
    public final static int pandahome_check_activity_list_item = 2130903371;
    public final static int pandahome_check_main_activity = 2130903372;
    public final static int plugin_loader_guide_activity = 2130903373;
    public final static int plugin_widget_wrapper_update = 2130903374;
    public final static int point = 2130903375;
    public final static int popup_seekbar = 2130903376;
    public final static int popup_shortcutmenu = 2130903377;
    /**
     * The 24 preference_ entries take 2130903378 to 2130903401. All of them come before the
     * preferences_ entries because '_' (95) sorts below 's' (115).
     */
    public final static int preference_about_contact_us_layout = 2130903378;
    public final static int preference_about_feedback_layout = 2130903379;
    public final static int preference_aboutme_layout = 2130903380;
    public final static int preference_activity_home_title = 2130903381;
    public final static int preference_activity_title = 2130903382;
    public final static int preference_advance_settings_layout = 2130903383;
    public final static int preference_backup_layout = 2130903384;
    public final static int preference_charging_saver = 2130903385;
    public final static int preference_icon_and_folder_layout = 2130903386;
    public final static int preference_launcher_layout_layout = 2130903387;
    public final static int preference_launcher_mode_layout = 2130903388;
    public final static int preference_navigation_layout = 2130903389;
    public final static int preference_normal_layout = 2130903390;
    public final static int preference_prime_layout = 2130903391;
    public final static int preference_rating_layout = 2130903392;
    public final static int preference_screen_lock_layout = 2130903393;
    public final static int preference_screen_wallpaper_rolling_layout = 2130903394;
    public final static int preference_set_additional_function_layout = 2130903395;
    public final static int preference_set_default_launcher_layout = 2130903396;
    public final static int preference_set_gesture_layout = 2130903397;
    public final static int preference_set_scene_launcher_layout = 2130903398;
    public final static int preference_set_scene_reset_layout = 2130903399;
    public final static int preference_settings_contact_us_layout = 2130903400;
    public final static int preference_status_bar_switch_layout = 2130903401;
    /**
     * The four preferences_ entries hold 2130903402 to 2130903405, directly after the last
     * preference_ entry at 2130903401.
     */
    public final static int preferences_checkbox = 2130903402;
    public final static int preferences_checkbox_ex = 2130903403;
    public final static int preferences_listpreferences_more_btn = 2130903404;
    public final static int preferences_radio_checkbox = 2130903405;
    public final static int preview_cell_item = 2130903406;
    public final static int preview_workspace = 2130903407;
    public final static int pushnotif_cleaner_result_activity = 2130903408;
    /**
     * Holds 2130903409 and comes before every readme_ name because the underscore after "read"
     * sorts below 'm'. The 19 readme_ entries then take 2130903410 to 2130903428.
     */
    public final static int read_me_item = 2130903409;
    public final static int readme_activity_content = 2130903410;
    public final static int readme_ad_icon_view = 2130903411;
    public final static int readme_agreement_layout = 2130903412;
    public final static int readme_readme_new_activity = 2130903413;
    public final static int readme_readme_page_single = 2130903414;
    /**
     * The numbered page entries follow readme_readme_page_single, which is their prefix, and take
     * 2130903415 to 2130903417 in digit order.
     */
    public final static int readme_readme_page_single_1 = 2130903415;
    public final static int readme_readme_page_single_2 = 2130903416;
    public final static int readme_readme_page_single_3 = 2130903417;
    public final static int readme_v6_activity = 2130903418;
    public final static int readme_v6_new_page1 = 2130903419;
    public final static int readme_v6_new_page1_center_view = 2130903420;
    public final static int readme_v6_new_page2 = 2130903421;
    public final static int readme_v6_new_page2_ad_view = 2130903422;
    public final static int readme_v6_new_page2_center_view = 2130903423;
    public final static int readme_v6_new_themechoose = 2130903424;
    public final static int readme_v6_new_themechoose_viewpager_item = 2130903425;
    public final static int readme_v6_page1 = 2130903426;
    public final static int readme_v6_page2 = 2130903427;
    public final static int readme_v6_readme_page = 2130903428;
    /**
     * Comes before resolver_grid because the underscore sorts below 'r'. The three resolve entries
     * hold 2130903429 to 2130903431.
     */
    public final static int resolve_list_item = 2130903429;
    public final static int resolver_grid = 2130903430;
    public final static int resolver_tip = 2130903431;
    public final static int safe_center_notify_item = 2130903432;
    public final static int safe_firewall_list = 2130903433;
    public final static int safe_firewall_list_item = 2130903434;
    /**
     * The 11 scene_ entries take 2130903435 to 2130903445. The scene_shop_ names among them form
     * one contiguous run, 2130903439 to 2130903445.
     */
    public final static int scene_common_grid = 2130903435;
    public final static int scene_common_loading = 2130903436;
    public final static int scene_custom_main = 2130903437;
    public final static int scene_preview_item = 2130903438;
    public final static int scene_shop_local_detail = 2130903439;
    public final static int scene_shop_main_activity = 2130903440;
    public final static int scene_shop_network_failure_item = 2130903441;
    public final static int scene_shop_online_detail = 2130903442;
    public final static int scene_shop_online_scene_detail = 2130903443;
    public final static int scene_shop_preview_activity = 2130903444;
    public final static int scene_shop_result_empty = 2130903445;
    public final static int screencapture_animation_activity = 2130903446;
    public final static int screencapture_float_layout = 2130903447;
    public final static int select_dialog_item_material = 2130903448;
    public final static int select_dialog_multichoice_material = 2130903449;
    public final static int select_dialog_singlechoice_material = 2130903450;
    /**
     * Holds 2130903451. It comes before the setting_ entries because the underscore after "set"
     * sorts below 't', and they continue at 2130903452.
     */
    public final static int set_rows_cols = 2130903451;
    /**
     * The four setting_ entries take 2130903452 to 2130903455, and the two settings_ entries
     * follow at 2130903456 and 2130903457 because '_' sorts below 's'.
     */
    public final static int setting_screen_effects_item = 2130903452;
    public final static int setting_screen_effects_layout = 2130903453;
    public final static int setting_search_item = 2130903454;
    public final static int setting_search_layout = 2130903455;
    public final static int settings_advanced_move_desk_list_item = 2130903456;
    public final static int settings_icon_mask = 2130903457;
    public final static int simple_selected_dialog = 2130903458;
    public final static int slot_machine_activity = 2130903459;
    public final static int slot_result_ad_view = 2130903460;
    public final static int support_simple_spinner_dropdown_item = 2130903461;
    /**
     * The four system_ entries hold 2130903462 to 2130903465.
     */
    public final static int system_hardware_test_activity = 2130903462;
    public final static int system_switch_all = 2130903463;
    public final static int system_switch_detail_activity = 2130903464;
    public final static int system_switch_detail_gridview_item = 2130903465;
    public final static int text_size_set_dialog_seekbar = 2130903466;
    /**
     * The ten theme_ entries run from 2130903467 to 2130903476, and the five t-names after them
     * fill 2130903477 to 2130903481.
     */
    public final static int theme_icons_activity = 2130903467;
    public final static int theme_local_grid_item = 2130903468;
    public final static int theme_local_manager_activity = 2130903469;
    public final static int theme_local_manager_view = 2130903470;
    public final static int theme_local_module_select_item = 2130903471;
    public final static int theme_local_preview = 2130903472;
    public final static int theme_module_local_grid_item_three = 2130903473;
    public final static int theme_module_local_grid_item_two = 2130903474;
    public final static int theme_module_local_manager_view = 2130903475;
    public final static int theme_shop_v6_theme_nodata_setting = 2130903476;
    public final static int ticket_widget_1x1 = 2130903477;
    public final static int tooltip = 2130903478;
    public final static int trigger_ad_card_layout = 2130903479;
    public final static int ts_list_ad_layout = 2130903480;
    public final static int turnplate_style_action_bar_item = 2130903481;
    /**
     * The three variety_templates_ entries take 2130903482 to 2130903484.
     */
    public final static int variety_templates_activity = 2130903482;
    public final static int variety_templates_custom_layout = 2130903483;
    public final static int variety_templates_grid_item = 2130903484;
    /**
     * Opens the largest group in the class: 77 view_ entries from 2130903485 to 2130903561.
     */
    public final static int view_cl_ad_banner_mode = 2130903485;
    public final static int view_cl_ad_card_item = 2130903486;
    public final static int view_cl_ad_icon_mode = 2130903487;
    public final static int view_cl_more_menu = 2130903488;
    public final static int view_common_toast = 2130903489;
    public final static int view_font_detail_page_view = 2130903490;
    public final static int view_footer_view = 2130903491;
    public final static int view_games = 2130903492;
    public final static int view_main_content = 2130903493;
    public final static int view_mem_flash_tool = 2130903494;
    public final static int view_onkeycleaner_result = 2130903495;
    public final static int view_power_save_result = 2130903496;
    /**
     * view_push comes before view_push_notif_cleaner_result because it is a prefix of that name,
     * and that entry in turn comes before view_pushnotif_cleaner_result_ad because '_' sorts below
     * 'n'.
     */
    public final static int view_push = 2130903497;
    public final static int view_push_notif_cleaner_result = 2130903498;
    public final static int view_pushnotif_cleaner_result_ad = 2130903499;
    public final static int view_search_view = 2130903500;
    public final static int view_topmenu_content_layout = 2130903501;
    public final static int view_topmenu_content_list_footer = 2130903502;
    public final static int view_topmenu_content_list_item = 2130903503;
    public final static int view_topmenu_content_list_item_ad = 2130903504;
    public final static int view_topmenu_content_list_item_ads = 2130903505;
    public final static int view_topmenu_sign_menu = 2130903506;
    /**
     * The 54 view_ts_ entries fill 2130903507 to 2130903560 with no gap, so this block alone
     * accounts for a little under a tenth of the 584 values.
     */
    public final static int view_ts_action_bar = 2130903507;
    public final static int view_ts_cate_list_overlayer = 2130903508;
    public final static int view_ts_charging_locker_list = 2130903509;
    public final static int view_ts_cl_polularize_banner = 2130903510;
    public final static int view_ts_common_loading = 2130903511;
    public final static int view_ts_download_complete_notify = 2130903512;
    public final static int view_ts_download_notify = 2130903513;
    public final static int view_ts_font_grid_list = 2130903514;
    public final static int view_ts_font_lang_list = 2130903515;
    public final static int view_ts_font_main = 2130903516;
    public final static int view_ts_font_menu_view = 2130903517;
    public final static int view_ts_font_preview_bottom_view = 2130903518;
    public final static int view_ts_font_preview_view = 2130903519;
    public final static int view_ts_font_pw_item = 2130903520;
    public final static int view_ts_font_sort_list = 2130903521;
    public final static int view_ts_font_using_flag = 2130903522;
    public final static int view_ts_import_notification = 2130903523;
    public final static int view_ts_loading_ad = 2130903524;
    public final static int view_ts_loading_ad_card = 2130903525;
    public final static int view_ts_loading_dialog = 2130903526;
    public final static int view_ts_loading_more = 2130903527;
    public final static int view_ts_local_font = 2130903528;
    public final static int view_ts_local_locker = 2130903529;
    public final static int view_ts_local_theme = 2130903530;
    public final static int view_ts_local_wp = 2130903531;
    public final static int view_ts_ls_grid_list = 2130903532;
    public final static int view_ts_ls_locker_dw_guide = 2130903533;
    public final static int view_ts_ls_main = 2130903534;
    public final static int view_ts_main_ad_layout = 2130903535;
    public final static int view_ts_search_theme = 2130903536;
    public final static int view_ts_search_wp = 2130903537;
    public final static int view_ts_theme_banner = 2130903538;
    public final static int view_ts_theme_category = 2130903539;
    public final static int view_ts_theme_category_grid_item = 2130903540;
    public final static int view_ts_theme_detail = 2130903541;
    public final static int view_ts_theme_detail_app = 2130903542;
    public final static int view_ts_theme_detail_app_item = 2130903543;
    public final static int view_ts_theme_detail_large_image = 2130903544;
    public final static int view_ts_theme_list_item = 2130903545;
    public final static int view_ts_theme_local_grid_item = 2130903546;
    public final static int view_ts_theme_main = 2130903547;
    public final static int view_ts_theme_newest = 2130903548;
    public final static int view_ts_theme_ranking = 2130903549;
    public final static int view_ts_theme_ranking_items_three = 2130903550;
    public final static int view_ts_theme_ranking_top_item = 2130903551;
    public final static int view_ts_theme_recommend = 2130903552;
    public final static int view_ts_theme_recommend_item = 2130903553;
    /**
     * Sorts after view_ts_theme_recommend_item because 'd' is lower than 't' at the first
     * differing character. It holds 2130903554.
     */
    public final static int view_ts_theme_recomment = 2130903554;
    public final static int view_ts_wp_cate_grid_list = 2130903555;
    public final static int view_ts_wp_chosen_list = 2130903556;
    public final static int view_ts_wp_grid_list = 2130903557;
    public final static int view_ts_wp_item_card = 2130903558;
    public final static int view_ts_wp_main = 2130903559;
    public final static int view_ts_wp_preview_page_view = 2130903560;
    public final static int view_wallpaper_detail_page_view = 2130903561;
    /**
     * Holds 2130903562, the single value between the end of the view_ block at 2130903561 and the
     * first weather_ entry at 2130903563.
     */
    public final static int wallpaper_style = 2130903562;
    /**
     * The 32 weather_ entries take 2130903563 to 2130903594.
     */
    public final static int weather_activity_main = 2130903563;
    public final static int weather_activity_search_city = 2130903564;
    public final static int weather_activity_setting = 2130903565;
    public final static int weather_activity_weather_frame = 2130903566;
    public final static int weather_main_view_city_weather_page = 2130903567;
    public final static int weather_main_view_detail_card1_frame = 2130903568;
    public final static int weather_main_view_detail_card2_frame = 2130903569;
    public final static int weather_main_view_detail_frame_item = 2130903570;
    public final static int weather_main_view_focast_frame = 2130903571;
    public final static int weather_main_view_focast_frame_item = 2130903572;
    public final static int weather_main_view_native_ad_frame = 2130903573;
    public final static int weather_main_view_native_ad_layout = 2130903574;
    public final static int weather_main_view_real_frame = 2130903575;
    public final static int weather_main_view_recommend_app_ad = 2130903576;
    public final static int weather_main_view_recommend_app_frame = 2130903577;
    public final static int weather_main_view_top_bar = 2130903578;
    public final static int weather_view_common_toast = 2130903579;
    public final static int weather_view_drop_search_city = 2130903580;
    public final static int weather_view_drop_search_city_dialog = 2130903581;
    public final static int weather_view_drop_search_city_find_result_list_item = 2130903582;
    public final static int weather_view_mobo_dialog_layout = 2130903583;
    public final static int weather_view_top_city_bar = 2130903584;
    public final static int weather_view_top_pull_refresh_item = 2130903585;
    public final static int weather_view_weather_details = 2130903586;
    public final static int weather_view_weather_frame = 2130903587;
    public final static int weather_view_weatherlist_dropwater = 2130903588;
    public final static int weather_view_weatherlist_dropwater_item = 2130903589;
    public final static int weather_view_weatherlist_forecast = 2130903590;
    public final static int weather_view_weatherlist_forecast_item = 2130903591;
    public final static int weather_view_weatherlist_realtime = 2130903592;
    public final static int weather_view_weatherlist_sun = 2130903593;
    public final static int weather_view_weatherlist_today = 2130903594;
    /**
     * Follows every weather_ entry because, at the third character, 'a' in "weather" sorts below
     * 'b' in "web". Its value is 2130903595.
     */
    public final static int web_history_list_item = 2130903595;
    /**
     * The 24 widget_ entries take 2130903596 to 2130903619. Names that differ only in a size
     * suffix, such as 1x1 and 2x1, are adjacent in value.
     */
    public final static int widget_analogclock = 2130903596;
    public final static int widget_download_complete_notify = 2130903597;
    public final static int widget_download_notify = 2130903598;
    public final static int widget_download_progress_notify = 2130903599;
    public final static int widget_memory_clean_1x1 = 2130903600;
    public final static int widget_memory_clean_2x1 = 2130903601;
    public final static int widget_panda_feedback = 2130903602;
    public final static int widget_panda_feedback_reply = 2130903603;
    public final static int widget_powerwidget_4x1 = 2130903604;
    public final static int widget_powerwidget_4x2 = 2130903605;
    public final static int widget_preview = 2130903606;
    public final static int widget_search_engine_select = 2130903607;
    public final static int widget_switch_view = 2130903608;
    public final static int widget_system_switch_detail_item = 2130903609;
    public final static int widget_title_icon_list_item = 2130903610;
    public final static int widget_topmenu_memory_clean_1x1 = 2130903611;
    public final static int widget_variety = 2130903612;
    public final static int widget_wallpaper_1x1 = 2130903613;
    public final static int widget_wallpaper_drawer_content = 2130903614;
    public final static int widget_wallpaper_drawer_layout = 2130903615;
    public final static int widget_weather_view_desktop_widget_skin_4x1 = 2130903616;
    public final static int widget_weather_view_desktop_widget_skin_4x2 = 2130903617;
    public final static int widget_weather_view_skin_4x1 = 2130903618;
    public final static int widget_weather_view_skin_4x2 = 2130903619;
    /**
     * The four wifi_ entries take 2130903620 to 2130903623. They follow the widget_ entries
     * because 'd' sorts below 'f' at the fourth character.
     */
    public final static int wifi_high_info_input = 2130903620;
    public final static int wifi_info_input = 2130903621;
    public final static int wifi_list_item = 2130903622;
    /**
     * Holds 2130903623, the highest value in the class. It is 583 above the lowest and 16580024
     * below Integer.MAX_VALUE (2147483647), so every value here is positive and fits in an int.
     */
    public final static int wifi_list_main = 2130903623;
}
