/*
 * Maps drawable resource names to fixed int ids as 828 public compile-time constants, with no
 * methods and no state that changes at run time. Callers read a field such as
 * R$drawable.ic_launcher and pass the int wherever a drawable id is expected. Every value lies
 * between 2130837504 and 2130839702, a span of 2198, so the ids leave many numbers unused. Fields
 * are declared in name order, not value order. Code must look up each id by its own field and not
 * compute one id from another, except within the runs the field comments below check.
 */
package com.dalneno.android.launcher91.personality;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, yet an instance holds nothing, because every member is static. Each
 * field is a static final int set from a literal, which makes it a constant variable: javac copies
 * the number into every class that reads it. That also lets these fields serve as switch case
 * labels. If a value here changes, any class compiled against the old one keeps the old number
 * until it is recompiled too.
 */
public final class R$drawable {
    /**
     * Ids in this prefix run in the same order as the names, with no gaps, from 2130837509 up to
     * abc_vector_test at 2130837591. A name that is renamed or removed fails at compile time in
     * any code that still refers to it by field.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2130837509;
    public static final int abc_action_bar_item_background_material = 2130837510;
    public static final int abc_btn_borderless_material = 2130837511;
    public static final int abc_btn_check_material = 2130837512;
    /**
     * The _000 and _015 names hold adjacent ids, 2130837513 and 2130837514. The suffix is part of
     * the name, not an offset: adding 15 to the first gives 2130837528, which is
     * abc_ic_ab_back_material.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2130837513;
    public static final int abc_btn_check_to_on_mtrl_015 = 2130837514;
    public static final int abc_btn_colored_material = 2130837515;
    public static final int abc_btn_default_mtrl_shape = 2130837516;
    public static final int abc_btn_radio_material = 2130837517;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2130837518;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2130837519;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837520;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837521;
    public static final int abc_cab_background_internal_bg = 2130837522;
    public static final int abc_cab_background_top_material = 2130837523;
    public static final int abc_cab_background_top_mtrl_alpha = 2130837524;
    public static final int abc_control_background_material = 2130837525;
    public static final int abc_dialog_material_background = 2130837526;
    public static final int abc_edit_text_material = 2130837527;
    public static final int abc_ic_ab_back_material = 2130837528;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2130837529;
    public static final int abc_ic_clear_material = 2130837530;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837531;
    public static final int abc_ic_go_search_api_material = 2130837532;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837533;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2130837534;
    public static final int abc_ic_menu_overflow_material = 2130837535;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837536;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837537;
    public static final int abc_ic_menu_share_mtrl_alpha = 2130837538;
    public static final int abc_ic_search_api_material = 2130837539;
    public static final int abc_ic_star_black_16dp = 2130837540;
    public static final int abc_ic_star_black_36dp = 2130837541;
    public static final int abc_ic_star_black_48dp = 2130837542;
    public static final int abc_ic_star_half_black_16dp = 2130837543;
    public static final int abc_ic_star_half_black_36dp = 2130837544;
    public static final int abc_ic_star_half_black_48dp = 2130837545;
    public static final int abc_ic_voice_search_api_material = 2130837546;
    public static final int abc_item_background_holo_dark = 2130837547;
    public static final int abc_item_background_holo_light = 2130837548;
    public static final int abc_list_divider_mtrl_alpha = 2130837549;
    public static final int abc_list_focused_holo = 2130837550;
    public static final int abc_list_longpressed_holo = 2130837551;
    public static final int abc_list_pressed_holo_dark = 2130837552;
    public static final int abc_list_pressed_holo_light = 2130837553;
    public static final int abc_list_selector_background_transition_holo_dark = 2130837554;
    public static final int abc_list_selector_background_transition_holo_light = 2130837555;
    public static final int abc_list_selector_disabled_holo_dark = 2130837556;
    public static final int abc_list_selector_disabled_holo_light = 2130837557;
    public static final int abc_list_selector_holo_dark = 2130837558;
    public static final int abc_list_selector_holo_light = 2130837559;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837560;
    public static final int abc_popup_background_mtrl_mult = 2130837561;
    public static final int abc_ratingbar_indicator_material = 2130837562;
    public static final int abc_ratingbar_material = 2130837563;
    public static final int abc_ratingbar_small_material = 2130837564;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2130837565;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2130837566;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2130837567;
    public static final int abc_scrubber_primary_mtrl_alpha = 2130837568;
    public static final int abc_scrubber_track_mtrl_alpha = 2130837569;
    public static final int abc_seekbar_thumb_material = 2130837570;
    public static final int abc_seekbar_tick_mark_material = 2130837571;
    public static final int abc_seekbar_track_material = 2130837572;
    public static final int abc_spinner_mtrl_am_alpha = 2130837573;
    public static final int abc_spinner_textfield_background_material = 2130837574;
    public static final int abc_switch_thumb_material = 2130837575;
    public static final int abc_switch_track_mtrl_alpha = 2130837576;
    public static final int abc_tab_indicator_material = 2130837577;
    public static final int abc_tab_indicator_mtrl_alpha = 2130837578;
    public static final int abc_text_cursor_material = 2130837579;
    public static final int abc_text_select_handle_left_mtrl_dark = 2130837580;
    public static final int abc_text_select_handle_left_mtrl_light = 2130837581;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2130837582;
    public static final int abc_text_select_handle_middle_mtrl_light = 2130837583;
    public static final int abc_text_select_handle_right_mtrl_dark = 2130837584;
    public static final int abc_text_select_handle_right_mtrl_light = 2130837585;
    public static final int abc_textfield_activated_mtrl_alpha = 2130837586;
    public static final int abc_textfield_default_mtrl_alpha = 2130837587;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2130837588;
    public static final int abc_textfield_search_default_mtrl_alpha = 2130837589;
    public static final int abc_textfield_search_material = 2130837590;
    public static final int abc_vector_test = 2130837591;
    /**
     * Values jump from 2130837591 on the line above to 2130837606 here, skipping 14 numbers. Code
     * that steps through ids by adding 1 would land on numbers that no field in this class
     * declares.
     */
    public static final int ad = 2130837606;
    public static final int ad_card_item_action_btn = 2130837611;
    public static final int ad_icon_bg = 2130837627;
    public static final int ad_image_bg = 2130837628;
    public static final int ad_notify_small = 2130837629;
    public static final int ad_quit_n = 2130837630;
    public static final int ad_quit_p = 2130837631;
    public static final int ad_quit_selecter = 2130837632;
    /**
     * Neighbouring names often skip values as well. Here app_choose_btn_pressed is 2130837642 and
     * app_choose_l_btn is 2130837644, so 2130837643 has no name in this class.
     */
    public static final int anim_ts_loading_bottom = 2130837638;
    public static final int app_choose_bottom_background = 2130837639;
    public static final int app_choose_btn = 2130837640;
    public static final int app_choose_btn_normal = 2130837641;
    public static final int app_choose_btn_pressed = 2130837642;
    public static final int app_choose_l_btn = 2130837644;
    public static final int app_choose_l_btn_disable = 2130837645;
    public static final int app_choose_l_btn_ex = 2130837646;
    public static final int app_choose_l_btn_normal = 2130837647;
    public static final int app_choose_l_btn_pressed = 2130837648;
    public static final int app_choose_r_btn = 2130837649;
    public static final int app_choose_r_btn_ex = 2130837650;
    public static final int app_choose_r_btn_normal = 2130837651;
    public static final int app_choose_r_btn_pressed = 2130837652;
    public static final int app_choose_top_background = 2130837653;
    public static final int app_choose_top_background_new = 2130837654;
    public static final int app_choose_vertical_line = 2130837655;
    public static final int app_market_app_icon = 2130837657;
    public static final int app_market_app_icon_play = 2130837658;
    public static final int app_market_default_icon = 2130837659;
    public static final int app_market_qrcode_scan_download_icon = 2130837665;
    public static final int app_notice_bg = 2130837670;
    public static final int app_running_clean_background_mask = 2130837671;
    public static final int app_running_clean_bg = 2130837672;
    public static final int app_running_clean_bg2 = 2130837673;
    public static final int app_running_close_btn_bg = 2130837674;
    public static final int app_running_process_tab_bg = 2130837677;
    public static final int appinfo_appinfo_cancel_btn_icon = 2130837678;
    public static final int appinfo_ununitall_btn_text_icon = 2130837679;
    public static final int avd_hide_password = 2130837681;
    /**
     * The numbered variants sit in a separate high run, 2130839697 to 2130839699, far from
     * avd_hide_password at 2130837681. So base + 1 is not _1: 2130837681 + 1 = 2130837682, which
     * is avd_show_password.
     */
    public static final int avd_hide_password_1 = 2130839697;
    public static final int avd_hide_password_2 = 2130839698;
    public static final int avd_hide_password_3 = 2130839699;
    /**
     * In the same way, avd_show_password_1 to _3 are 2130839700 to 2130839702. avd_show_password_3
     * holds the largest value in the class.
     */
    public static final int avd_show_password = 2130837682;
    public static final int avd_show_password_1 = 2130839700;
    public static final int avd_show_password_2 = 2130839701;
    public static final int avd_show_password_3 = 2130839702;
    public static final int baidu_btn_search_fully_clicked = 2130837685;
    public static final int baidu_btn_search_fully_normal = 2130837686;
    public static final int baidu_btn_search_fully_selector = 2130837687;
    public static final int banner_ad_bg = 2130837696;
    public static final int banner_ad_bg_selector = 2130837697;
    public static final int banner_ad_btn_bg = 2130837698;
    public static final int banner_ad_close = 2130837699;
    public static final int banner_ad_green_bg = 2130837700;
    public static final int banner_ad_green_bg_selector = 2130837701;
    public static final int banner_ad_loading_bg = 2130837702;
    public static final int battery_batterybar_empty = 2130837706;
    public static final int battery_batterybar_full = 2130837707;
    public static final int bg_appwidget_error = 2130837751;
    /**
     * This mixed-case name is kept exactly as declared, because Java field names are
     * case-sensitive. It opens the run 2130839679 to 2130839696, which it shares with fields
     * spread across the alphabet, such as blue, darkgray, green, red, silver, transparent, white
     * and yellow. So value order and name order disagree here.
     */
    public static final int blackTransparent = 2130839679;
    public static final int blue = 2130839680;
    public static final int box_bottom = 2130837756;
    public static final int box_inside = 2130837757;
    public static final int box_inside_empty = 2130837758;
    public static final int box_top = 2130837759;
    public static final int camera_crop_height = 2130837778;
    public static final int camera_crop_width = 2130837779;
    public static final int checkbox_checked = 2130837780;
    public static final int checkbox_unchecked = 2130837781;
    public static final int clean_low_battery_icon = 2130837787;
    public static final int clean_widget_btn = 2130837793;
    public static final int clean_widget_btn_pressed = 2130837794;
    public static final int clean_widget_btn_selector = 2130837795;
    public static final int cleaner_widget_bg = 2130837799;
    public static final int close_dark = 2130837818;
    public static final int close_light = 2130837819;
    /**
     * These long names join lower-case words with underscores. Any code that builds a field name
     * as text and looks it up must reproduce it exactly, because a compile-time check applies only
     * to direct field references.
     */
    public static final int com_android_alarmclock_com_android_alarmclock_alarmclock = 2130837820;
    public static final int com_android_browser_com_android_browser_browseractivity = 2130837821;
    public static final int com_android_calculator2_com_android_calculator2_calculator = 2130837822;
    public static final int com_android_calendar_com_android_calendar_calendaractivity = 2130837823;
    public static final int com_android_camera_com_android_camera_camera = 2130837824;
    public static final int com_android_camera_com_android_camera_gallerypicker = 2130837825;
    public static final int com_android_camera_com_android_camera_videocamera = 2130837826;
    public static final int com_android_contacts_com_android_contacts_dialtactsactivity = 2130837827;
    public static final int com_android_contacts_com_android_contacts_dialtactscontactsentryactivity = 2130837828;
    public static final int com_android_email_com_android_email_activity_welcome = 2130837829;
    public static final int com_android_mms_com_android_mms_ui_conversationlist = 2130837830;
    public static final int com_android_music_com_android_music_musicbrowseractivity = 2130837831;
    public static final int com_android_settings_com_android_settings_settings = 2130837832;
    public static final int com_android_vending_com_android_vending_assetbrowseractivity = 2130837833;
    public static final int com_android_weather_com_android_weather_weatheractivity = 2130837834;
    /**
     * The com_facebook_ names have ids that climb by 1 with no gaps, from 2130837835 to
     * 2130837864, one for each name in order.
     */
    public static final int com_facebook_auth_dialog_background = 2130837835;
    public static final int com_facebook_auth_dialog_cancel_background = 2130837836;
    public static final int com_facebook_auth_dialog_header_background = 2130837837;
    public static final int com_facebook_button_background = 2130837838;
    public static final int com_facebook_button_icon = 2130837839;
    public static final int com_facebook_button_icon_blue = 2130837840;
    public static final int com_facebook_button_icon_white = 2130837841;
    public static final int com_facebook_button_like_background = 2130837842;
    public static final int com_facebook_button_like_icon_selected = 2130837843;
    public static final int com_facebook_button_login_background = 2130837844;
    public static final int com_facebook_button_login_logo = 2130837845;
    public static final int com_facebook_button_login_silver_background = 2130837846;
    public static final int com_facebook_button_send_background = 2130837847;
    public static final int com_facebook_button_send_icon_blue = 2130837848;
    public static final int com_facebook_button_send_icon_white = 2130837849;
    public static final int com_facebook_close = 2130837850;
    public static final int com_facebook_favicon_blue = 2130837851;
    public static final int com_facebook_katana_com_facebook_katana_loginactivity = 2130837852;
    public static final int com_facebook_orca_com_facebook_orca_auth_startscreenactivity = 2130837853;
    public static final int com_facebook_profile_picture_blank_portrait = 2130837854;
    public static final int com_facebook_profile_picture_blank_square = 2130837855;
    public static final int com_facebook_send_button_icon = 2130837856;
    public static final int com_facebook_tooltip_black_background = 2130837857;
    public static final int com_facebook_tooltip_black_bottomnub = 2130837858;
    public static final int com_facebook_tooltip_black_topnub = 2130837859;
    public static final int com_facebook_tooltip_black_xout = 2130837860;
    public static final int com_facebook_tooltip_blue_background = 2130837861;
    public static final int com_facebook_tooltip_blue_bottomnub = 2130837862;
    public static final int com_facebook_tooltip_blue_topnub = 2130837863;
    public static final int com_facebook_tooltip_blue_xout = 2130837864;
    public static final int com_google_android_apps_maps_com_google_android_maps_mapsactivity = 2130837865;
    public static final int com_google_android_voicesearch_com_google_android_voicesearch_recognitionactivity = 2130837866;
    public static final int com_instagram_android_com_instagram_android_activity_maintabactivity = 2130837867;
    /**
     * The com_nd_ names continue the same ascending run, except for one gap: the mybattery id is
     * 2130837873, and the next one, mycleaneractivity, is 2130837876.
     */
    public static final int com_nd_android_pandahome2_manage_shop_themeshopmainactivity = 2130837868;
    public static final int com_nd_android_pandahome2_manage_shop_wallpaper_main = 2130837869;
    public static final int com_nd_hilauncherdev_bussiness_game_h5gameactivity = 2130837870;
    public static final int com_nd_hilauncherdev_myphone_appmanager_appmanagermainactivity = 2130837871;
    public static final int com_nd_hilauncherdev_myphone_backup_mybackupactivity = 2130837872;
    public static final int com_nd_hilauncherdev_myphone_battery_mybattery_mybatteryactivity = 2130837873;
    public static final int com_nd_hilauncherdev_myphone_mycleaner_mycleaneractivity = 2130837876;
    public static final int com_nd_hilauncherdev_myphone_myfile_myfileactivity = 2130837877;
    public static final int com_nd_hilauncherdev_myphone_nettraffic_flowmonitoringactivity = 2130837878;
    public static final int com_nd_hilauncherdev_myphone_slotmachine_slotmachineactivity = 2130837879;
    public static final int com_nd_hilauncherdev_privatezone_entranceactivity = 2130837880;
    public static final int com_nd_hilauncherdev_recommend_ad_adrecommendactivity = 2130837881;
    public static final int com_nd_hilauncherdev_safecenter_safecenteractivity = 2130837882;
    public static final int com_nd_hilauncherdev_shop_mythemecentermain = 2130837883;
    public static final int com_nd_quick_activity_anyshareguideactivity = 2130837884;
    public static final int com_snapchat_android_com_snapchat_android_landingpageactivity = 2130837885;
    public static final int com_whatsapp_com_whatsapp_main = 2130837886;
    public static final int common_back = 2130837887;
    public static final int common_btn_blue = 2130837888;
    public static final int common_btn_blue_pressed = 2130837889;
    public static final int common_btn_blue_selector = 2130837890;
    public static final int common_btn_cancel_normal = 2130837891;
    public static final int common_btn_cancel_pressed = 2130837892;
    public static final int common_btn_cancel_selector = 2130837893;
    public static final int common_btn_layout_bg = 2130837894;
    public static final int common_btn_red = 2130837895;
    public static final int common_btn_red_pressed = 2130837896;
    public static final int common_btn_red_selector = 2130837897;
    public static final int common_btn_semi_bg = 2130837898;
    public static final int common_btn_text_color = 2130837899;
    public static final int common_checkbox_bg = 2130837900;
    public static final int common_checkbox_bg_pressed = 2130837901;
    public static final int common_checkbox_bg_selector = 2130837902;
    public static final int common_checkbox_checked = 2130837903;
    public static final int common_checkbox_selector = 2130837904;
    public static final int common_checkbox_uncheck = 2130837905;
    public static final int common_dialog_background = 2130837906;
    public static final int common_dialog_background_ex = 2130837907;
    public static final int common_dialog_bg = 2130837908;
    public static final int common_dialog_btn_left_normal = 2130837909;
    public static final int common_dialog_btn_left_pressed = 2130837910;
    public static final int common_dialog_btn_right_normal = 2130837911;
    public static final int common_dialog_btn_right_pressed = 2130837912;
    public static final int common_full_open_on_phone = 2130837913;
    /**
     * The common_google_signin_btn_ ids run unbroken from 2130837914 to 2130837931, so here name
     * order and value order agree.
     */
    public static final int common_google_signin_btn_icon_dark = 2130837914;
    public static final int common_google_signin_btn_icon_dark_focused = 2130837915;
    public static final int common_google_signin_btn_icon_dark_normal = 2130837916;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2130837917;
    public static final int common_google_signin_btn_icon_disabled = 2130837918;
    public static final int common_google_signin_btn_icon_light = 2130837919;
    public static final int common_google_signin_btn_icon_light_focused = 2130837920;
    public static final int common_google_signin_btn_icon_light_normal = 2130837921;
    public static final int common_google_signin_btn_icon_light_normal_background = 2130837922;
    public static final int common_google_signin_btn_text_dark = 2130837923;
    public static final int common_google_signin_btn_text_dark_focused = 2130837924;
    public static final int common_google_signin_btn_text_dark_normal = 2130837925;
    public static final int common_google_signin_btn_text_dark_normal_background = 2130837926;
    public static final int common_google_signin_btn_text_disabled = 2130837927;
    public static final int common_google_signin_btn_text_light = 2130837928;
    public static final int common_google_signin_btn_text_light_focused = 2130837929;
    public static final int common_google_signin_btn_text_light_normal = 2130837930;
    public static final int common_google_signin_btn_text_light_normal_background = 2130837931;
    public static final int common_header_back_normal = 2130837932;
    public static final int common_header_back_pressed = 2130837933;
    public static final int common_header_share = 2130837934;
    public static final int common_header_share_normal = 2130837935;
    public static final int common_header_share_pressed = 2130837936;
    public static final int common_lock = 2130837939;
    public static final int common_menu = 2130837940;
    public static final int common_menu_bg = 2130837941;
    public static final int common_menu_pressed = 2130837942;
    public static final int common_menu_selector = 2130837943;
    public static final int common_menu_seperator_line = 2130837944;
    public static final int common_middler_bg = 2130837945;
    public static final int common_middler_bg_prressed = 2130837946;
    public static final int common_nine_grid_anim_item = 2130837947;
    public static final int common_setting = 2130837948;
    public static final int common_setting_normal = 2130837949;
    public static final int common_setting_pressed = 2130837950;
    public static final int common_sort_menu = 2130837951;
    public static final int common_sort_menu_normal = 2130837952;
    public static final int common_sort_menu_pressed = 2130837953;
    public static final int common_split = 2130837954;
    public static final int common_title_bg = 2130837955;
    public static final int common_title_repeat_bg = 2130837956;
    public static final int common_title_second_bg = 2130837957;
    public static final int common_viewfactory_btn_bg = 2130837958;
    public static final int common_viewfactory_loadingview_dialog_bg = 2130837959;
    public static final int daily_hot_news = 2130837969;
    public static final int darkgray = 2130839681;
    public static final int delete_handle = 2130837970;
    public static final int design_bottom_navigation_item_background = 2130837976;
    public static final int design_fab_background = 2130837977;
    public static final int design_ic_visibility = 2130837978;
    public static final int design_ic_visibility_off = 2130837979;
    public static final int design_password_eye = 2130837980;
    public static final int design_snackbar_background = 2130837981;
    public static final int dockbar_gprs_off = 2130837986;
    public static final int dockbar_gprs_on = 2130837987;
    public static final int dockbar_onekey_clean = 2130837988;
    public static final int dockbar_replace_background = 2130837989;
    public static final int dockbar_ring_mode = 2130837990;
    public static final int dockbar_silent_mode = 2130837991;
    public static final int dockbar_virbrate_mode = 2130837992;
    public static final int dockbar_wifi_choose = 2130837993;
    public static final int dowload_bg = 2130837994;
    public static final int dowload_progress_bg = 2130837995;
    public static final int download_progressbar_style = 2130837996;
    public static final int downloadmanager_apk_icon = 2130837997;
    public static final int downloadmanager_btn_setting_normal = 2130837998;
    public static final int downloadmanager_btn_setting_pressed = 2130837999;
    public static final int downloadmanager_btn_setting_selector = 2130838000;
    public static final int downloadmanager_font_icon = 2130838002;
    public static final int downloadmanager_ring_icon = 2130838005;
    public static final int downloadmanager_theme_icon = 2130838006;
    public static final int downloadmanager_wallpaper_icon = 2130838007;
    public static final int drawer_item_background_focused = 2130838019;
    public static final int drawer_lightbar_checked = 2130838020;
    public static final int drawer_lightbar_normal = 2130838021;
    public static final int drawer_new_installed_flag = 2130838029;
    public static final int drawer_new_mark_close_normal_btn = 2130838030;
    public static final int drawer_remove_folder_normal_btn = 2130838033;
    public static final int drawer_remove_folder_pressed_btn = 2130838034;
    public static final int drawer_selector = 2130838037;
    public static final int duapps_ad_offer_wall_back_dark = 2130838055;
    public static final int duapps_ad_offer_wall_back_light = 2130838056;
    public static final int duapps_ad_offer_wall_banner_indicator_bg_normal = 2130838057;
    public static final int duapps_ad_offer_wall_banner_indicator_bg_selected = 2130838058;
    public static final int duapps_ad_offer_wall_indeterminate_loading = 2130838059;
    public static final int duapps_ad_offer_wall_indeterminate_loading_footer = 2130838060;
    public static final int duapps_ad_offer_wall_item_ad_righ_badge = 2130838061;
    public static final int duapps_ad_offer_wall_item_bg = 2130838062;
    public static final int duapps_ad_offer_wall_loading_retry = 2130838063;
    public static final int dynamic_icon_calendar = 2130838064;
    public static final int edit_screen_add_btn = 2130838128;
    public static final int edit_screen_bg = 2130838129;
    public static final int edit_screen_del_btn = 2130838130;
    public static final int edit_screen_full_bg = 2130838131;
    public static final int file_browser_btn_return = 2130838160;
    public static final int file_browser_folder48 = 2130838161;
    public static final int file_browser_image48 = 2130838162;
    public static final int file_browser_pdf32 = 2130838163;
    public static final int file_browser_return_focused = 2130838164;
    public static final int file_browser_return_normal = 2130838165;
    public static final int file_browser_return_pressed = 2130838166;
    public static final int file_browser_text48 = 2130838167;
    public static final int file_browser_theme_apt = 2130838168;
    public static final int file_browser_unknow32 = 2130838169;
    public static final int file_browser_xml32 = 2130838170;
    public static final int file_browser_zip32 = 2130838171;
    public static final int file_manager_address_separator = 2130838172;
    public static final int focused_application_background = 2130838180;
    public static final int folder_add_app_normal = 2130838181;
    public static final int folder_clear_name_normal = 2130838188;
    public static final int folder_clear_name_pressed = 2130838189;
    public static final int folder_clear_name_selector = 2130838190;
    public static final int folder_full_btn_add_icon_normal = 2130838202;
    public static final int folder_name_input_edit_bg = 2130838229;
    /**
     * Although declared under f, this id is 2130837505, just above the smallest value in the
     * class. frame_viewfacotry_search_null_img is 2130837506, framwork_viewfactory_err_info_img is
     * 2130837507 and frame_viewfacotry_net_slowly_img is 2130837508. Sorting fields by value
     * therefore moves these four to the front.
     */
    public static final int frame_viewfacotry_net_break_img = 2130837505;
    public static final int frame_viewfacotry_net_slowly_img = 2130837508;
    /**
     * This sibling does not share that low run: at 2130838258 it sits in name order with
     * frame_viewpager_tab_popup_bg, which is 2130838259.
     */
    public static final int frame_viewfacotry_neterror_img = 2130838258;
    public static final int frame_viewfacotry_search_null_img = 2130837506;
    public static final int frame_viewpager_tab_popup_bg = 2130838259;
    public static final int framwork_viewfactory_err_info_img = 2130837507;
    public static final int framwork_viewfactory_load_data_img = 2130838260;
    public static final int go_btn_selecter = 2130838266;
    public static final int go_normal = 2130838267;
    public static final int go_press = 2130838268;
    public static final int google_logo = 2130838269;
    public static final int googleg_disabled_color_18 = 2130838270;
    public static final int googleg_standard_color_18 = 2130838271;
    public static final int gray_drawable = 2130839682;
    public static final int green = 2130839683;
    /**
     * halo1, halo2 and halo3 are consecutive, 2130838272 to 2130838274, so halo1 + 2 = 2130838274
     * = halo3.
     */
    public static final int halo1 = 2130838272;
    public static final int halo2 = 2130838273;
    public static final int halo3 = 2130838274;
    public static final int hot_label = 2130838306;
    public static final int ic_advert_browser_process_bg = 2130838308;
    public static final int ic_advert_browser_process_selector = 2130838309;
    public static final int ic_button_bg = 2130838310;
    public static final int ic_button_normal = 2130838311;
    public static final int ic_button_pressed = 2130838312;
    public static final int ic_charging_def_thumb = 2130838313;
    public static final int ic_cl_ad_card_item_action_bg = 2130838314;
    public static final int ic_cl_ad_card_item_action_btn = 2130838315;
    public static final int ic_cl_ad_card_item_bottom_menu_btn = 2130838316;
    public static final int ic_cl_charge_level_continuous = 2130838317;
    public static final int ic_cl_charge_level_quick = 2130838318;
    public static final int ic_cl_charge_level_trickle = 2130838319;
    public static final int ic_com_dalneno_clean2 = 2130838320;
    public static final int ic_com_dalneno_news = 2130838321;
    public static final int ic_com_flkeyguard_lockscreen = 2130838322;
    public static final int ic_data_loading = 2130838323;
    public static final int ic_default_mode_preview = 2130838324;
    public static final int ic_flat_mode_preview = 2130838327;
    /**
     * The launcher icon id is 2130838329, and ic_launcher_application follows directly at
     * 2130838330.
     */
    public static final int ic_launcher = 2130838329;
    public static final int ic_launcher_application = 2130838330;
    public static final int ic_lock_flash_light_normal = 2130838338;
    public static final int ic_lock_flash_light_pressed = 2130838339;
    public static final int ic_lock_mem_normal = 2130838340;
    public static final int ic_lock_mem_pressed = 2130838341;
    public static final int ic_locker_camera = 2130838342;
    public static final int ic_nav_tab_discover_normal = 2130838343;
    public static final int ic_nav_tab_discover_selected = 2130838344;
    public static final int ic_nav_tab_font_normal = 2130838345;
    public static final int ic_nav_tab_font_selected = 2130838346;
    public static final int ic_nav_tab_ls_normal = 2130838347;
    public static final int ic_nav_tab_ls_selected = 2130838348;
    public static final int ic_nav_tab_theme_normal = 2130838349;
    public static final int ic_nav_tab_theme_selected = 2130838350;
    /**
     * The nav tab names come in normal/selected pairs, and each selected id is one above its
     * normal id: for example, ic_nav_tab_wp_normal is 2130838351 and ic_nav_tab_wp_selected is
     * 2130838352.
     */
    public static final int ic_nav_tab_wp_normal = 2130838351;
    public static final int ic_nav_tab_wp_selected = 2130838352;
    public static final int ic_network_error = 2130838353;
    public static final int ic_news_back = 2130838354;
    public static final int ic_news_web_progress_bar_layer = 2130838355;
    public static final int ic_no_data = 2130838356;
    public static final int ic_pixelrush_xphonefree = 2130838359;
    public static final int ic_shortcut91_91_club = 2130838373;
    public static final int ic_shortcut91_du_app_center = 2130838374;
    public static final int ic_shortcut91_dalneno_family = 2130838375;
    public static final int ic_smart_lock_ad_head = 2130838376;
    public static final int ic_smart_lock_flashlight_selector = 2130838377;
    public static final int ic_smart_lock_item_background = 2130838378;
    public static final int ic_smart_lock_mem_selector = 2130838379;
    public static final int ic_smart_lock_more_settings = 2130838380;
    public static final int ic_smart_lock_search = 2130838381;
    public static final int ic_smart_lock_up = 2130838382;
    /**
     * From here the ic_ts_ ids rise by 1 per name, from 2130838424 to ic_ts_viewpager_tab_btttom
     * at 2130838486. The names are used exactly as spelled.
     */
    public static final int ic_ts_ad_card_bg = 2130838424;
    public static final int ic_ts_ad_full_bg = 2130838425;
    public static final int ic_ts_ad_logo = 2130838426;
    public static final int ic_ts_ad_logo_big = 2130838427;
    public static final int ic_ts_ad_skip = 2130838428;
    public static final int ic_ts_ad_tag = 2130838429;
    public static final int ic_ts_bottom_loading = 2130838430;
    public static final int ic_ts_cancel = 2130838431;
    public static final int ic_ts_cl_ad_flag = 2130838432;
    public static final int ic_ts_cl_polularize_image = 2130838433;
    public static final int ic_ts_common_bg = 2130838434;
    public static final int ic_ts_del_48 = 2130838435;
    public static final int ic_ts_dmlog_48 = 2130838436;
    public static final int ic_ts_download_apply = 2130838437;
    public static final int ic_ts_download_bg = 2130838438;
    public static final int ic_ts_download_gp = 2130838439;
    public static final int ic_ts_download_pause = 2130838440;
    public static final int ic_ts_download_progress = 2130838441;
    public static final int ic_ts_download_start = 2130838442;
    public static final int ic_ts_edit_48 = 2130838443;
    public static final int ic_ts_edit_check_mask = 2130838444;
    public static final int ic_ts_font_action_btn_selector = 2130838445;
    public static final int ic_ts_font_bottom_check = 2130838446;
    public static final int ic_ts_font_bottom_download = 2130838447;
    public static final int ic_ts_font_bottom_use = 2130838448;
    public static final int ic_ts_font_default_font_icon = 2130838449;
    public static final int ic_ts_font_default_font_preview = 2130838450;
    public static final int ic_ts_font_lang_list_item_selector = 2130838451;
    public static final int ic_ts_font_lang_list_switch = 2130838452;
    public static final int ic_ts_font_lang_pop_bg = 2130838453;
    public static final int ic_ts_font_local_using = 2130838454;
    public static final int ic_ts_gallery = 2130838455;
    public static final int ic_ts_indicator_normal = 2130838456;
    public static final int ic_ts_indicator_selected = 2130838457;
    public static final int ic_ts_live_wp = 2130838458;
    public static final int ic_ts_local_48 = 2130838459;
    public static final int ic_ts_local_detail_bottom_bg = 2130838460;
    public static final int ic_ts_locker_star_negative = 2130838461;
    public static final int ic_ts_locker_star_positive = 2130838462;
    public static final int ic_ts_locker_toolbar_bg = 2130838463;
    public static final int ic_ts_ls_91locker_logo = 2130838464;
    public static final int ic_ts_ls_detail_album_btn = 2130838465;
    public static final int ic_ts_ls_local_detail_bottom_bg = 2130838466;
    public static final int ic_ts_ls_tip_bg = 2130838467;
    public static final int ic_ts_ls_tip_close = 2130838468;
    public static final int ic_ts_nav_background = 2130838469;
    public static final int ic_ts_preview = 2130838470;
    public static final int ic_ts_return_48 = 2130838471;
    public static final int ic_ts_return_white_48 = 2130838472;
    public static final int ic_ts_search_48 = 2130838473;
    public static final int ic_ts_search_background = 2130838474;
    public static final int ic_ts_select_all_48 = 2130838475;
    public static final int ic_ts_theme_apk = 2130838476;
    public static final int ic_ts_theme_item_tv_bg = 2130838477;
    public static final int ic_ts_theme_list_item_bg = 2130838478;
    public static final int ic_ts_theme_local_using = 2130838479;
    public static final int ic_ts_theme_ranking_first = 2130838480;
    public static final int ic_ts_theme_ranking_gray_bj = 2130838481;
    public static final int ic_ts_theme_ranking_purple_bj = 2130838482;
    public static final int ic_ts_theme_recomment_blue_line = 2130838483;
    public static final int ic_ts_unselect_all = 2130838484;
    public static final int ic_ts_viewpager_tab_bg = 2130838485;
    public static final int ic_ts_viewpager_tab_btttom = 2130838486;
    public static final int ic_ts_wp_detail_background = 2130838487;
    public static final int ic_ts_wp_listofcat_header = 2130838488;
    public static final int ic_ts_wp_local_preview_btn_back_normal = 2130838489;
    public static final int ic_ts_wp_local_preview_btn_back_pressed = 2130838490;
    public static final int ic_ts_wp_local_preview_btn_back_selector = 2130838491;
    public static final int ic_ts_wp_local_preview_btn_crop_normal = 2130838492;
    public static final int ic_ts_wp_local_preview_btn_crop_pressed = 2130838493;
    public static final int ic_ts_wp_local_preview_btn_crop_selector = 2130838494;
    public static final int ic_ts_wp_local_preview_btn_delete_normal = 2130838495;
    public static final int ic_ts_wp_local_preview_btn_delete_pressed = 2130838496;
    public static final int ic_ts_wp_local_preview_btn_normal = 2130838497;
    public static final int ic_ts_wp_local_preview_btn_pressed = 2130838498;
    public static final int ic_ts_wp_local_preview_control_bg = 2130838499;
    public static final int ic_ts_wp_local_preview_control_controller = 2130838500;
    public static final int ic_ts_wp_preview_ad_bg = 2130838501;
    public static final int ic_ts_wp_topic_logo = 2130838502;
    public static final int ic_ts_wp_weather_preview = 2130838503;
    public static final int ic_wp_preview_fun_button_bg = 2130838504;
    public static final int icon_ad = 2130838505;
    public static final int icon_background_focused = 2130838506;
    public static final int icon_bg_selector = 2130838512;
    public static final int icon_mask_default = 2130838513;
    public static final int icon_mask_white = 2130838514;
    public static final int icon_onekey_cleaner_launcher_logo = 2130838518;
    public static final int indicator_autocrop = 2130838521;
    public static final int interstitial_ad_callaction_bg = 2130838523;
    public static final int interstitial_ad_callaction_normal_bg = 2130838524;
    public static final int interstitial_ad_callaction_pressed_bg = 2130838525;
    public static final int interstitial_ad_callaction_rect_bg = 2130838526;
    public static final int interstitial_ad_callaction_rect_normal_bg = 2130838527;
    public static final int interstitial_ad_callaction_rect_pressed_bg = 2130838528;
    public static final int interstitial_ad_container_bg = 2130838529;
    public static final int interstitial_ad_icon_bg = 2130838530;
    public static final int interstitial_ad_image_bg = 2130838531;
    public static final int item_bg_normal = 2130838532;
    public static final int item_bg_pressed = 2130838533;
    public static final int latest_install_app_live_folder = 2130838536;
    public static final int launcher_add_folder = 2130838537;
    public static final int launcher_light_normal = 2130838549;
    public static final int launcher_light_selected = 2130838550;
    public static final int launcher_search_ad_rate_star = 2130838648;
    public static final int launcher_search_ad_rate_star_half = 2130838649;
    public static final int launcher_search_du_default_ad_icon = 2130838658;
    public static final int launcher_search_duad_ratingbar_progress_drawable = 2130838661;
    public static final int launcher_search_logo_mini = 2130838685;
    public static final int loadingview_point_black = 2130838716;
    public static final int loadingview_point_light = 2130838717;
    public static final int loding_point = 2130838719;
    public static final int logo = 2130838720;
    public static final int logo_mini = 2130838722;
    public static final int main_dock_allapps = 2130838724;
    public static final int main_dock_desktop_menu = 2130838725;
    public static final int main_dock_drawer_myphone = 2130838726;
    public static final int main_dock_flashlight = 2130838727;
    public static final int main_dock_home_settings = 2130838728;
    public static final int main_dock_icon_mask = 2130838729;
    public static final int main_dock_notification = 2130838730;
    public static final int main_dock_notification_bar = 2130838731;
    public static final int main_dock_offscreen = 2130838732;
    public static final int main_dock_screen_preview = 2130838733;
    public static final int main_dock_transition_effect = 2130838734;
    public static final int market_icon_notify = 2130838737;
    public static final int messenger_bubble_large_blue = 2130838747;
    public static final int messenger_bubble_large_white = 2130838748;
    public static final int messenger_bubble_small_blue = 2130838749;
    public static final int messenger_bubble_small_white = 2130838750;
    public static final int messenger_button_blue_bg_round = 2130838751;
    public static final int messenger_button_blue_bg_selector = 2130838752;
    public static final int messenger_button_send_round_shadow = 2130838753;
    public static final int messenger_button_white_bg_round = 2130838754;
    public static final int messenger_button_white_bg_selector = 2130838755;
    public static final int move_to_left_screen_bar_bg = 2130838769;
    public static final int move_to_right_screen_bar_bg = 2130838770;
    public static final int myfile_image_frame_bg = 2130838831;
    public static final int myfile_photo_category_bg = 2130838832;
    public static final int myphone_battery_down_arraw = 2130838836;
    public static final int myphone_battery_save_btn = 2130838837;
    public static final int myphone_battery_time_split = 2130838838;
    public static final int myphone_battery_up_arraw = 2130838839;
    public static final int myphone_bg_color = 2130839684;
    public static final int myphone_blue_btn_press_bg = 2130838840;
    public static final int myphone_btn_ring_wallpaper_clicked = 2130838841;
    public static final int myphone_btn_ring_wallpaper_normal = 2130838842;
    public static final int myphone_btn_ring_wallpaper_search_selector = 2130838843;
    public static final int myphone_click_item_blue = 2130838844;
    public static final int myphone_common_btn_press_bg = 2130838848;
    public static final int myphone_common_delete = 2130838849;
    public static final int myphone_common_download = 2130838850;
    /**
     * At 2130837504, this is the smallest value in the class, even though it is declared deep in
     * name order. Any code that treats the lowest id as special would pick this field.
     */
    public static final int myphone_common_no_data_bg = 2130837504;
    public static final int myphone_common_split = 2130838852;
    public static final int myphone_common_tab_focused = 2130838855;
    public static final int myphone_common_tab_more = 2130838856;
    public static final int myphone_common_tab_unfocused = 2130838857;
    public static final int myphone_mybackup_clean = 2130838859;
    public static final int myphone_radiobtn_selected = 2130838861;
    public static final int myphone_radiobtn_unselected = 2130838862;
    public static final int myphone_reflesh_icon = 2130838863;
    public static final int myphone_seclevel_tab_left = 2130838865;
    public static final int myphone_seclevel_tab_left_selected = 2130838866;
    public static final int myphone_seclevel_tab_right = 2130838869;
    public static final int myphone_seclevel_tab_right_selected = 2130838870;
    public static final int myphone_tv_press_blue = 2130838871;
    public static final int myphone_ver_split_line = 2130838872;
    public static final int myphone_white_blue = 2130838874;
    public static final int myphone_wp_apply = 2130838875;
    /**
     * n0 to n9 are consecutive, 2130838876 to 2130838885. So n0 + d gives the id for digit d when
     * d is 0 to 9. For example, 2130838876 + 7 = 2130838883, which is n7. A d outside 0 to 9
     * leaves this run: n0 + 10 = 2130838886, which no field here declares.
     */
    public static final int n0 = 2130838876;
    public static final int n1 = 2130838877;
    public static final int n2 = 2130838878;
    public static final int n3 = 2130838879;
    public static final int n4 = 2130838880;
    public static final int n5 = 2130838881;
    public static final int n6 = 2130838882;
    public static final int n7 = 2130838883;
    public static final int n8 = 2130838884;
    public static final int n9 = 2130838885;
    public static final int navigation_empty_icon = 2130838890;
    public static final int new_installed_flag = 2130838928;
    public static final int new_label_red = 2130838929;
    public static final int notification_action_background = 2130838939;
    public static final int notification_bg = 2130838940;
    public static final int notification_bg_low = 2130838941;
    public static final int notification_bg_low_normal = 2130838942;
    public static final int notification_bg_low_pressed = 2130838943;
    public static final int notification_bg_normal = 2130838944;
    public static final int notification_bg_normal_pressed = 2130838945;
    public static final int notification_icon_background = 2130838946;
    /**
     * This notification name falls in the high run, at 2130839685, and
     * notification_template_icon_low_bg follows at 2130839686. Both sit far from
     * notification_icon_background at 2130838946 and notification_tile_bg at 2130838947.
     */
    public static final int notification_template_icon_bg = 2130839685;
    public static final int notification_template_icon_low_bg = 2130839686;
    public static final int notification_tile_bg = 2130838947;
    public static final int notify_panel_notification_icon_bg = 2130838950;
    public static final int one_key_reboot_icon = 2130838955;
    public static final int one_key_screencapture_icon = 2130838956;
    public static final int one_key_shutdown_icon = 2130838957;
    public static final int panda_folder_background = 2130838967;
    public static final int panda_folder_encript_mask = 2130838968;
    public static final int panda_folder_foreground_closed = 2130838969;
    public static final int panda_folder_foreground_open = 2130838970;
    public static final int panda_icon_cut_mask = 2130838971;
    public static final int panda_ssaver_settings_drawable_normal = 2130838972;
    public static final int panda_ssaver_settings_drawable_pressed = 2130838973;
    public static final int panda_ssaver_time_colon = 2130838974;
    /**
     * panda_ssaver_time_num0 to num9 are also consecutive, 2130838975 to 2130838984. So num0 + 9 =
     * 2130838984 = num9, and panda_ssaver_time_colon sits just below, at 2130838974.
     */
    public static final int panda_ssaver_time_num0 = 2130838975;
    public static final int panda_ssaver_time_num1 = 2130838976;
    public static final int panda_ssaver_time_num2 = 2130838977;
    public static final int panda_ssaver_time_num3 = 2130838978;
    public static final int panda_ssaver_time_num4 = 2130838979;
    public static final int panda_ssaver_time_num5 = 2130838980;
    public static final int panda_ssaver_time_num6 = 2130838981;
    public static final int panda_ssaver_time_num7 = 2130838982;
    public static final int panda_ssaver_time_num8 = 2130838983;
    public static final int panda_ssaver_time_num9 = 2130838984;
    public static final int pre_more = 2130839036;
    public static final int pre_more_button = 2130839037;
    public static final int pre_more_selected = 2130839038;
    public static final int pre_scrollbar_handle_vertical = 2130839039;
    public static final int preference_divline = 2130839047;
    public static final int pressed_application_background = 2130839064;
    public static final int preview_add_btn = 2130839065;
    public static final int preview_border = 2130839066;
    public static final int preview_border_drag = 2130839067;
    public static final int preview_border_light = 2130839068;
    public static final int preview_border_selector = 2130839069;
    public static final int preview_del_btn = 2130839070;
    public static final int preview_del_btn_light = 2130839071;
    public static final int preview_del_btn_selector = 2130839072;
    public static final int preview_home_btn = 2130839073;
    public static final int preview_home_btn_light = 2130839074;
    public static final int preview_home_btn_selector = 2130839075;
    public static final int prompt_preference_category = 2130839078;
    public static final int readme_v6_page1_icon_logo = 2130839115;
    public static final int readme_v6_page1_logo_img = 2130839121;
    public static final int red = 2130839687;
    public static final int remove_folder_normal_btn = 2130839143;
    public static final int remove_folder_pressed_btn = 2130839144;
    public static final int round_progress = 2130839150;
    public static final int round_progress_bg = 2130839151;
    public static final int safe_firewall_item_open = 2130839161;
    public static final int screen_background_black = 2130839688;
    public static final int searchbox_bg_main = 2130839218;
    public static final int searchbox_btn_bottombar_clicked = 2130839221;
    public static final int searchbox_btn_bottombar_normal = 2130839222;
    public static final int searchbox_btn_detail = 2130839224;
    public static final int searchbox_btn_detail_down = 2130839225;
    public static final int selector_checkbox = 2130839238;
    public static final int selector_indicatorview = 2130839240;
    public static final int shadow = 2130839242;
    public static final int shortcut_menu_center = 2130839243;
    public static final int shortcut_menu_left = 2130839244;
    public static final int shortcut_menu_right = 2130839245;
    public static final int shortcut_menu_top_center = 2130839247;
    public static final int shortcut_menu_top_left = 2130839248;
    public static final int shortcut_menu_top_right = 2130839249;
    public static final int shortcut_selector = 2130839250;
    public static final int silver = 2130839689;
    public static final int star = 2130839276;
    public static final int star_empty = 2130839277;
    public static final int star_full = 2130839278;
    public static final int star_half = 2130839279;
    public static final int storage_phone_clean_bg = 2130839382;
    public static final int sunshine = 2130839383;
    public static final int switch_network_off = 2130839393;
    public static final int switch_network_on = 2130839394;
    public static final int switch_wifi_off = 2130839403;
    public static final int switch_wifi_on = 2130839404;
    public static final int tab_bg = 2130839409;
    public static final int tab_bottom = 2130839410;
    public static final int tab_scroll_tip = 2130839411;
    public static final int tab_selected_bg = 2130839412;
    public static final int tab_selected_bg_v4tab = 2130839413;
    public static final int tab_split = 2130839414;
    public static final int tc_ts_wp_local_preview_bottom_btn_selector = 2130839416;
    public static final int textbox_input = 2130839417;
    public static final int textbox_inputselected = 2130839418;
    public static final int theme_default_prview = 2130839421;
    public static final int theme_shop_divider_horizontal_bright = 2130839429;
    public static final int theme_shop_screen_choose_app_lightbar_normal = 2130839430;
    public static final int theme_shop_screen_choose_app_lightbar_selected = 2130839431;
    public static final int theme_shop_theme_default_thumb = 2130839432;
    /**
     * The two buy button ids are adjacent, 2130839440 and 2130839441. The id just below,
     * 2130839439, is not declared, since theme_shop_theme_default_thumb is 2130839432.
     */
    public static final int theme_shop_v6_buy_btn_1 = 2130839440;
    public static final int theme_shop_v6_buy_btn_2 = 2130839441;
    public static final int theme_shop_v6_loading_bottom = 2130839443;
    public static final int theme_shop_v6_loading_mid = 2130839444;
    public static final int theme_shop_v6_theme_no_find_small = 2130839445;
    public static final int theme_shop_v6_theme_nodata = 2130839446;
    public static final int tooltip_frame_dark = 2130839453;
    public static final int tooltip_frame_light = 2130839454;
    public static final int translucent_background = 2130839690;
    public static final int transparent = 2130839691;
    public static final int transparent_background = 2130839692;
    public static final int trashcan = 2130839459;
    public static final int trashcan_hover = 2130839460;
    public static final int trigger_ad_callaction_bg = 2130839461;
    public static final int trigger_ad_callaction_normal_bg = 2130839462;
    public static final int trigger_ad_callaction_pressed_bg = 2130839463;
    public static final int trigger_ad_card_retry_drawable = 2130839464;
    public static final int trigger_ad_icon_bg = 2130839465;
    public static final int trigger_ad_image_bg = 2130839466;
    public static final int trigger_icon = 2130839467;
    public static final int ts_wp_gallery_bg = 2130839693;
    public static final int ts_wp_live_wp_gb = 2130839694;
    public static final int update_check_icon = 2130839473;
    public static final int update_normal = 2130839474;
    public static final int update_pressed = 2130839475;
    public static final int update_red_dot = 2130839476;
    public static final int wallpaper = 2130839490;
    public static final int weather_icon_na_update = 2130839493;
    public static final int weather_launcher_search_top_shape = 2130839494;
    public static final int weather_listview_slip_line = 2130839495;
    public static final int weather_search_bar_delete = 2130839496;
    public static final int weather_search_bar_search_icon = 2130839497;
    public static final int weather_view_bg = 2130839498;
    public static final int weather_view_city_top_bar_edit_mode_background = 2130839499;
    /**
     * Names here sort as text, so raindrop10 comes between raindrop1 and raindrop2, and the ids
     * follow that text order. The numeric suffix is therefore not an offset: raindrop0 + 2 =
     * 2130839502, which is raindrop10, while raindrop2 is 2130839503. raindrop9 is 2130839510.
     */
    public static final int weather_view_drop_water_raindrop0 = 2130839500;
    public static final int weather_view_drop_water_raindrop1 = 2130839501;
    public static final int weather_view_drop_water_raindrop10 = 2130839502;
    public static final int weather_view_drop_water_raindrop2 = 2130839503;
    public static final int weather_view_drop_water_raindrop3 = 2130839504;
    public static final int weather_view_drop_water_raindrop4 = 2130839505;
    public static final int weather_view_drop_water_raindrop5 = 2130839506;
    public static final int weather_view_drop_water_raindrop6 = 2130839507;
    public static final int weather_view_drop_water_raindrop7 = 2130839508;
    public static final int weather_view_drop_water_raindrop8 = 2130839509;
    public static final int weather_view_drop_water_raindrop9 = 2130839510;
    public static final int weather_view_humidity_icon = 2130839511;
    public static final int weather_view_local_icon = 2130839512;
    public static final int weather_view_realfeel_icon = 2130839513;
    public static final int weather_view_realtime_temperature_unit_switch_bg = 2130839514;
    public static final int weather_view_realtime_temperature_unit_switch_selected_bg = 2130839515;
    public static final int weather_view_search_city_weather_city_background_unselected = 2130839516;
    public static final int weather_view_search_city_weather_city_icon_default = 2130839517;
    public static final int weather_view_search_city_weather_city_icon_local = 2130839518;
    public static final int weather_view_search_city_weather_city_icon_local_black = 2130839519;
    public static final int weather_view_search_city_weather_city_icon_selected = 2130839520;
    public static final int weather_view_setting_icon = 2130839521;
    /**
     * sun_moon0 to sun_moon8 are consecutive, 2130839522 to 2130839530, so sun_moon0 + k matches
     * sun_moonk for k from 0 to 8. With a single-digit suffix, text order and numeric order agree.
     */
    public static final int weather_view_sun_moon0 = 2130839522;
    public static final int weather_view_sun_moon1 = 2130839523;
    public static final int weather_view_sun_moon2 = 2130839524;
    public static final int weather_view_sun_moon3 = 2130839525;
    public static final int weather_view_sun_moon4 = 2130839526;
    public static final int weather_view_sun_moon5 = 2130839527;
    public static final int weather_view_sun_moon6 = 2130839528;
    public static final int weather_view_sun_moon7 = 2130839529;
    public static final int weather_view_sun_moon8 = 2130839530;
    public static final int weather_view_sunrise_icon = 2130839531;
    public static final int weather_view_sunset_icon = 2130839532;
    public static final int weather_view_temp_devide = 2130839533;
    public static final int weather_view_temp_unit_c_normal = 2130839534;
    public static final int weather_view_temp_unit_c_pressed = 2130839535;
    public static final int weather_view_temp_unit_f_normal = 2130839536;
    public static final int weather_view_temp_unit_f_pressed = 2130839537;
    public static final int weather_view_top_bar_add_normal = 2130839538;
    public static final int weather_view_top_city_bar_to_search_city_background_selector = 2130839539;
    public static final int weather_view_uv_index_icon = 2130839540;
    public static final int weather_view_visibility_icon = 2130839541;
    public static final int weather_widget_info_so_duide_bg = 2130839542;
    public static final int weather_widget_info_so_duide_bg_normal = 2130839543;
    public static final int weather_widget_info_so_duide_bg_pressed = 2130839544;
    public static final int weather_widget_loading_bg4x1 = 2130839545;
    public static final int weather_widget_loading_bg4x2 = 2130839546;
    /**
     * white is in the high run, at 2130839695, one below yellow at 2130839696. The ids in between,
     * widget_cleaner1x1_board and the other names that sort between white and yellow, all fall
     * lower.
     */
    public static final int white = 2130839695;
    public static final int widget_cleaner1x1_board = 2130839570;
    public static final int widget_cleaner1x1_clean_circle = 2130839571;
    public static final int widget_cleaner1x1_sector = 2130839572;
    public static final int widget_panda_memory_clean_1x1 = 2130839599;
    public static final int widget_wallpaper1x1_bg = 2130839623;
    public static final int widget_wallpaper1x1_circle = 2130839624;
    public static final int widget_wallpaper_1x1_preview = 2130839625;
    public static final int widget_weather_preview_4x1 = 2130839639;
    public static final int widget_weather_preview_4x2 = 2130839640;
    /**
     * The wip_ ids climb by 1 in name order, from 2130839655 to wip_thunderstorm_64 at 2130839675.
     * So looking up any of these by name is stable, but an offset from wip_cloudy_64 only holds
     * while the list stays unchanged.
     */
    public static final int wip_chance_of_snow_64 = 2130839655;
    public static final int wip_cloudy_64 = 2130839656;
    public static final int wip_downing = 2130839657;
    public static final int wip_dust_64 = 2130839658;
    public static final int wip_fog_64 = 2130839659;
    public static final int wip_heavy_rain_64 = 2130839660;
    public static final int wip_heavy_snow_64 = 2130839661;
    public static final int wip_icy_64 = 2130839662;
    public static final int wip_lightrain_64 = 2130839663;
    public static final int wip_na = 2130839664;
    public static final int wip_na_64 = 2130839665;
    public static final int wip_na_update = 2130839666;
    public static final int wip_overcast_64 = 2130839667;
    public static final int wip_rain_64 = 2130839668;
    public static final int wip_showers_64 = 2130839669;
    public static final int wip_sleet_64 = 2130839670;
    public static final int wip_snow_64 = 2130839671;
    public static final int wip_snow_rain_64 = 2130839672;
    public static final int wip_storm_64 = 2130839673;
    public static final int wip_sunny_64 = 2130839674;
    public static final int wip_thunderstorm_64 = 2130839675;
    public static final int yellow = 2130839696;
    /**
     * This is the last field in name order but not the largest id: its value is 2130839678, just
     * below blackTransparent. Adding small offsets to any id here stays far under
     * Integer.MAX_VALUE, with a margin of more than 16 million, so it cannot overflow.
     */
    public static final int zexo_view_image = 2130839678;
}
