/*
 * Holds the integer IDs under which drawable resources are registered, one public static final int
 * per name, so callers can pass a named constant to Android resource calls such as
 * Resources.getDrawable or View.setBackgroundResource instead of a raw number. The class keeps no
 * state beyond these constants and has no methods, so there is no call order to respect and
 * callers only read fields. Fields are listed by name while the values follow a separate order, so
 * neighbouring names need not have neighbouring IDs. Every value lies between 2130837504 and
 * 2130839702, none is zero and no two fields share a value.
 */
package com.dalneno.android.launcher91.myphone;

/**
 * Declared final, so it cannot be subclassed; the implicit constructor exists, but an instance
 * adds nothing because every field is read through the class name. Each initializer is a constant
 * expression, so javac copies the number into every class that reads the field, and a changed
 * value only reaches those callers after they are recompiled. The '$' is a legal identifier
 * character, and a nested class drawable inside a class R in this package would have the same
 * binary name, so the two cannot coexist.
 */
public final class R$drawable {
    /**
     * The 83 fields from here through abc_vector_test take the unbroken run 2130837509 to
     * 2130837591 (2130837591 − 2130837509 + 1 = 83). That run is the exception: the very next
     * value is 2130837639, so no ID may be derived by adding an offset to another.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2130837509;
    public static final int abc_action_bar_item_background_material = 2130837510;
    public static final int abc_btn_borderless_material = 2130837511;
    public static final int abc_btn_check_material = 2130837512;
    /**
     * The _000 and _015 suffixes belong to the names only; the two IDs are 2130837513 and
     * 2130837514, 1 apart rather than 15, so a frame number cannot be turned into an ID
     * arithmetically.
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
    /**
     * The 16dp, 36dp and 48dp stars are three separate entries (2130837540, 2130837541,
     * 2130837542). Picking one by size needs an explicit choice in code, because the platform
     * swaps density-qualified files only behind a single resource name, never between differently
     * named entries.
     */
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
     * The app_choose_ group starts at 2130837639, 48 past the end of the abc_ run, and jumps from
     * 2130837642 to 2130837644 at the l_btn entries, so even within one prefix the values need not
     * be consecutive.
     */
    public static final int app_choose_bottom_background = 2130837639;
    public static final int app_choose_btn = 2130837640;
    public static final int app_choose_btn_normal = 2130837641;
    public static final int app_choose_btn_pressed = 2130837642;
    /**
     * Each variant of this button has its own ID: disable 2130837645, ex 2130837646, normal
     * 2130837647, pressed 2130837648. Code that switches variants must pass the matching constant,
     * since none can be reached from the bare app_choose_l_btn value 2130837644.
     */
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
    public static final int app_running_item_info_btn = 2130837675;
    public static final int app_running_item_info_btn_press = 2130837676;
    public static final int app_running_process_tab_bg = 2130837677;
    public static final int appinfo_appinfo_cancel_btn_icon = 2130837678;
    public static final int appinfo_ununitall_btn_text_icon = 2130837679;
    /**
     * avd_hide_password is 2130837681, but avd_hide_password_1 is 2130839697, 2016 higher, and the
     * numbered hide and show entries hold the six largest values in the class (2130839697 to
     * 2130839702). A shared name stem says nothing about where an ID lies.
     */
    public static final int avd_hide_password = 2130837681;
    public static final int avd_hide_password_1 = 2130839697;
    public static final int avd_hide_password_2 = 2130839698;
    public static final int avd_hide_password_3 = 2130839699;
    public static final int avd_show_password = 2130837682;
    public static final int avd_show_password_1 = 2130839700;
    public static final int avd_show_password_2 = 2130839701;
    public static final int avd_show_password_3 = 2130839702;
    public static final int baidu_btn_search_fully_clicked = 2130837685;
    public static final int baidu_btn_search_fully_normal = 2130837686;
    public static final int baidu_btn_search_fully_selector = 2130837687;
    public static final int battery_batterybar_empty = 2130837706;
    public static final int battery_batterybar_full = 2130837707;
    public static final int battery_btn_edit = 2130837710;
    public static final int battery_btn_edit_light = 2130837711;
    /**
     * A single constant, 2130837751. Like every field here it is an int ID rather than a Drawable
     * object, so it can go straight into calls that take resource IDs, such as
     * RemoteViews.setImageViewResource.
     */
    public static final int bg_appwidget_error = 2130837751;
    /**
     * Although named like a colour, 2130839679 is a drawable ID, not an ARGB colour int. Passing
     * it to View.setBackgroundColor would paint whatever colour those bits encode, whereas
     * setBackgroundResource resolves the drawable. This entry and blue (2130839680) sit near the
     * top of the range, far from alphabetical neighbours such as btn_setting_normal at 2130837771.
     */
    public static final int blackTransparent = 2130839679;
    public static final int blue = 2130839680;
    public static final int btn_setting_normal = 2130837771;
    public static final int btn_setting_pressed = 2130837772;
    public static final int btn_setting_selector = 2130837773;
    /**
     * The value is a drawable ID, 2130837778, not a measurement; read as a pixel size it would
     * exceed two billion. camera_crop_width is simply the next integer, 2130837779, with no
     * relation to any width.
     */
    public static final int camera_crop_height = 2130837778;
    public static final int camera_crop_width = 2130837779;
    public static final int checkbox_checked = 2130837780;
    public static final int checkbox_unchecked = 2130837781;
    public static final int clean_low_battery_icon = 2130837787;
    public static final int clean_widget_btn = 2130837793;
    public static final int clean_widget_btn_pressed = 2130837794;
    public static final int clean_widget_btn_selector = 2130837795;
    public static final int cleaner_widget_bg = 2130837799;
    /**
     * The 15 fields from here through the com_android_weather_ entry occupy the contiguous run
     * 2130837820 to 2130837834. Code that builds one of these long names at runtime and calls
     * Resources.getIdentifier(name, "drawable", packageName) must reproduce the field name
     * character for character, because a miss returns 0, a value no field here holds.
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
     * The 30 com_facebook_ fields take 2130837835 to 2130837864 without a gap. Colour variants of
     * one icon, such as com_facebook_button_icon_blue (2130837840) and
     * com_facebook_button_icon_white (2130837841), are chosen by naming the right constant, not by
     * adjusting a number.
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
     * These 17 fields run 2130837868 to 2130837884, continuing straight on from the preceding com_
     * entries. The faqactivity and faqactivity_mini pair are 2130837874 and 2130837875, so code
     * that appends a suffix to pick a variant must resolve the new name with getIdentifier or an
     * explicit choice, not by adding 1.
     */
    public static final int com_nd_android_pandahome2_manage_shop_themeshopmainactivity = 2130837868;
    public static final int com_nd_android_pandahome2_manage_shop_wallpaper_main = 2130837869;
    public static final int com_nd_hilauncherdev_bussiness_game_h5gameactivity = 2130837870;
    public static final int com_nd_hilauncherdev_myphone_appmanager_appmanagermainactivity = 2130837871;
    public static final int com_nd_hilauncherdev_myphone_backup_mybackupactivity = 2130837872;
    public static final int com_nd_hilauncherdev_myphone_battery_mybattery_mybatteryactivity = 2130837873;
    public static final int com_nd_hilauncherdev_myphone_faq_faqactivity = 2130837874;
    public static final int com_nd_hilauncherdev_myphone_faq_faqactivity_mini = 2130837875;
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
    /**
     * common_ fields span 2130837887 to 2130837959 but jump from 2130837936 to 2130837939 at
     * common_lock. A loop over that numeric range would touch values no field here names, so
     * iterate over an explicit list of constants instead.
     */
    public static final int common_back = 2130837887;
    public static final int common_btn_blue = 2130837888;
    public static final int common_btn_blue_pressed = 2130837889;
    /**
     * Blue, cancel and red buttons each come as a base, _pressed and _selector triple of
     * consecutive IDs, for example 2130837888, 2130837889 and 2130837890 for blue. Each is a
     * distinct resource, so setting one ID on a view does not bring the others with it.
     */
    public static final int common_btn_blue_selector = 2130837890;
    public static final int common_btn_cancel_normal = 2130837891;
    public static final int common_btn_cancel_pressed = 2130837892;
    public static final int common_btn_cancel_selector = 2130837893;
    public static final int common_btn_layout_bg = 2130837894;
    public static final int common_btn_red = 2130837895;
    public static final int common_btn_red_pressed = 2130837896;
    public static final int common_btn_red_selector = 2130837897;
    public static final int common_btn_semi_bg = 2130837898;
    /**
     * Despite the word color in its name, this is a drawable ID like its neighbours, 2130837899,
     * and must not be passed where an ARGB value is expected.
     */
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
     * The 18 sign-in button entries form one contiguous run, 2130837914 to 2130837931. Dark, light
     * and disabled variants for both the icon and text styles are separate fields, so a caller
     * picking a style must name the exact combination.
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
    /**
     * darkgray at 2130839681 continues the high colour-named run after blackTransparent
     * (2130839679) and blue (2130839680), though its alphabetical neighbours daily_hot_news and
     * delete_handle are 2130837969 and 2130837970.
     */
    public static final int darkgray = 2130839681;
    public static final int delete_handle = 2130837970;
    /**
     * The six design_ entries take 2130837976 to 2130837981 in name order. design_ic_visibility
     * and design_ic_visibility_off are separate IDs (2130837978, 2130837979), so a toggle must
     * hold both constants and pick one per state.
     */
    public static final int design_bottom_navigation_item_background = 2130837976;
    public static final int design_fab_background = 2130837977;
    public static final int design_ic_visibility = 2130837978;
    public static final int design_ic_visibility_off = 2130837979;
    public static final int design_password_eye = 2130837980;
    public static final int design_snackbar_background = 2130837981;
    /**
     * The eight dockbar_ entries run 2130837986 to 2130837993 without gaps. Here off sorts before
     * on, so dockbar_gprs_on equals dockbar_gprs_off plus 1, but that follows from name sorting
     * alone and does not hold for every pair in the class.
     */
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
    /**
     * The downloadmanager_ icons are sparse: 2130838000 is followed by 2130838002, then
     * 2130838005. A mapping from a download kind to its icon needs its own table of these
     * constants rather than arithmetic on the values.
     */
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
    /**
     * A lone entry at 2130838064, 27 above drawer_selector (2130838037). As a compile-time
     * constant it is copied into each reading class, so those classes hold 2130838064 itself
     * rather than a link to this field.
     */
    public static final int dynamic_icon_calendar = 2130838064;
    public static final int edit_screen_add_btn = 2130838128;
    public static final int edit_screen_bg = 2130838129;
    public static final int edit_screen_del_btn = 2130838130;
    public static final int edit_screen_full_bg = 2130838131;
    public static final int file_manager_address_separator = 2130838172;
    public static final int focused_application_background = 2130838180;
    public static final int folder_add_app_normal = 2130838181;
    public static final int folder_add_more_normal = 2130838182;
    public static final int folder_clear_name_normal = 2130838188;
    public static final int folder_clear_name_pressed = 2130838189;
    public static final int folder_clear_name_selector = 2130838190;
    public static final int folder_full_btn_add_icon_normal = 2130838202;
    public static final int folder_name_input_edit_bg = 2130838229;
    public static final int font_del_bt_bg = 2130838253;
    public static final int font_download_progressbar_bg = 2130838254;
    public static final int font_download_progressbar_style = 2130838255;
    /**
     * The next six entries mix the smallest values in the class with ordinary ones:
     * frame_viewfacotry_net_break_img is 2130837505 and frame_viewfacotry_net_slowly_img is
     * 2130837508, while frame_viewfacotry_neterror_img is 2130838258. Alphabetical position gives
     * no hint of an ID's size, and sorting the fields by value yields a different order from this
     * listing.
     */
    public static final int frame_viewfacotry_net_break_img = 2130837505;
    public static final int frame_viewfacotry_net_slowly_img = 2130837508;
    public static final int frame_viewfacotry_neterror_img = 2130838258;
    public static final int frame_viewfacotry_search_null_img = 2130837506;
    public static final int frame_viewpager_tab_popup_bg = 2130838259;
    /**
     * Values 2130837504 to 2130837508 belong to myphone_common_no_data_bg and four
     * frame_/framwork_ entries, 2130837507 being this one. They are the only IDs below the abc_
     * run that starts at 2130837509.
     */
    public static final int framwork_viewfactory_err_info_img = 2130837507;
    public static final int framwork_viewfactory_load_data_img = 2130838260;
    /**
     * google_logo and the two googleg_ entries run 2130838269 to 2130838271. The disabled and
     * standard variants differ by 1 but are still chosen by name.
     */
    public static final int google_logo = 2130838269;
    public static final int googleg_disabled_color_18 = 2130838270;
    public static final int googleg_standard_color_18 = 2130838271;
    /**
     * gray_drawable (2130839682) and green (2130839683) carry on the high colour-named run. The
     * _drawable suffix on one of them marks nothing in code, because every field here is the same
     * kind of drawable ID.
     */
    public static final int gray_drawable = 2130839682;
    public static final int green = 2130839683;
    public static final int hot_label = 2130838306;
    public static final int ic_default_mode_preview = 2130838324;
    public static final int ic_flat_mode_preview = 2130838327;
    public static final int ic_launcher_application = 2130838330;
    public static final int ic_news_back = 2130838354;
    public static final int ic_news_web_progress_bar_layer = 2130838355;
    /**
     * The three ic_shortcut91_ entries are 2130838373 to 2130838375. Their names contain digits,
     * which Java allows after the first character of an identifier, and a getIdentifier lookup
     * must receive them unchanged.
     */
    public static final int ic_shortcut91_91_club = 2130838373;
    public static final int ic_shortcut91_du_app_center = 2130838374;
    public static final int ic_shortcut91_dalneno_family = 2130838375;
    public static final int ic_ts_ad_logo = 2130838426;
    public static final int icon_background_focused = 2130838506;
    public static final int icon_bg_selector = 2130838512;
    /**
     * icon_mask_default (2130838513) and icon_mask_white (2130838514) are neighbours, but resource
     * IDs are assigned when the app is built and can shift when resources are added or removed. A
     * stored setting should therefore keep its own key and map it to one of these constants at
     * runtime, never store the int itself.
     */
    public static final int icon_mask_default = 2130838513;
    public static final int icon_mask_white = 2130838514;
    public static final int icon_onekey_cleaner_launcher_logo = 2130838518;
    public static final int indicator_autocrop = 2130838521;
    public static final int latest_install_app_live_folder = 2130838536;
    public static final int launcher_add_folder = 2130838537;
    public static final int launcher_light_normal = 2130838549;
    public static final int launcher_light_selected = 2130838550;
    public static final int launcher_menu_presonal_login_btn_selector = 2130838559;
    public static final int launcher_menu_presonal_login_normal_btn = 2130838560;
    public static final int launcher_menu_presonal_login_pressed_btn = 2130838561;
    public static final int launcher_search_ad_rate_star = 2130838648;
    public static final int launcher_search_ad_rate_star_half = 2130838649;
    public static final int launcher_search_duad_ratingbar_progress_drawable = 2130838661;
    public static final int launcher_search_logo_mini = 2130838685;
    public static final int loadingview_point_black = 2130838716;
    public static final int loadingview_point_light = 2130838717;
    public static final int loding_point = 2130838719;
    public static final int logo = 2130838720;
    public static final int logo_mini = 2130838722;
    /**
     * The 11 main_dock_ entries hold the unbroken run 2130838724 to 2130838734 (2130838734 −
     * 2130838724 + 1 = 11). A loop over that numeric range would visit every name in it,
     * main_dock_icon_mask included, so select the entries you need by name.
     */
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
    /**
     * The nine messenger_ entries fill 2130838747 to 2130838755 without a gap. Large and small,
     * blue and white bubbles are four independent IDs, 2130838747 to 2130838750, and none is
     * derived from another.
     */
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
    /**
     * doing, finish and waiting are 2130838806, 2130838807 and 2130838808, which is name order and
     * no particular order of the states themselves. A progress state must be mapped to its
     * constant by an explicit switch or table.
     */
    public static final int mybattery_portect_doing = 2130838806;
    public static final int mybattery_portect_finish = 2130838807;
    public static final int mybattery_portect_waiting = 2130838808;
    /**
     * myclean_ entries take 2130838810 to 2130838814 and the mycleaner_ run follows directly at
     * 2130838815 through 2130838829. The shared stem means a prefix test on names, not a numeric
     * range, is needed to tell the two groups apart.
     */
    public static final int myclean_apk_clean_img = 2130838810;
    public static final int myclean_bigfile_clean_img = 2130838811;
    public static final int myclean_memory_clean_img = 2130838812;
    public static final int myclean_photo_move_img = 2130838813;
    public static final int myclean_system_clean_img = 2130838814;
    public static final int mycleaner_anim_view_bg = 2130838815;
    public static final int mycleaner_anim_view_cleaning = 2130838816;
    public static final int mycleaner_anim_view_finish = 2130838817;
    public static final int mycleaner_anim_view_finish_circle = 2130838818;
    public static final int mycleaner_apk_install_icon = 2130838819;
    public static final int mycleaner_boot_clean_img = 2130838820;
    public static final int mycleaner_cancel_btn_normal = 2130838821;
    public static final int mycleaner_cancel_btn_press = 2130838822;
    public static final int mycleaner_find_clean_icon = 2130838823;
    public static final int mycleaner_notify_clean_img = 2130838824;
    public static final int mycleaner_progress_bar_bg = 2130838825;
    public static final int mycleaner_system_abate_icon = 2130838826;
    public static final int mycleaner_system_folder_icon = 2130838827;
    public static final int mycleaner_system_log_icon = 2130838828;
    public static final int mycleaner_system_tmp_icon = 2130838829;
    public static final int myfile_image_frame_bg = 2130838831;
    public static final int myfile_photo_category_bg = 2130838832;
    public static final int myphone_backup_bg = 2130838834;
    public static final int myphone_battery_down_arraw = 2130838836;
    public static final int myphone_battery_save_btn = 2130838837;
    public static final int myphone_battery_time_split = 2130838838;
    public static final int myphone_battery_up_arraw = 2130838839;
    /**
     * Alone among the myphone_ fields, this one is 2130839684, in the high colour-named run, while
     * its neighbours are 2130838839 and 2130838840. A range check such as id >= 2130838834 && id
     * <= 2130838875 would leave it out of the myphone_ group.
     */
    public static final int myphone_bg_color = 2130839684;
    public static final int myphone_blue_btn_press_bg = 2130838840;
    public static final int myphone_btn_ring_wallpaper_clicked = 2130838841;
    public static final int myphone_btn_ring_wallpaper_normal = 2130838842;
    public static final int myphone_btn_ring_wallpaper_search_selector = 2130838843;
    public static final int myphone_click_item_blue = 2130838844;
    public static final int myphone_close = 2130838845;
    public static final int myphone_common_btn_bg = 2130838847;
    public static final int myphone_common_btn_press_bg = 2130838848;
    public static final int myphone_common_delete = 2130838849;
    public static final int myphone_common_download = 2130838850;
    /**
     * The smallest value in the class, 2130837504, is 0x7F020000. Every value here shares the
     * upper 16 bits 0x7F02, and this one has 0 in the low 16 bits. The largest,
     * avd_show_password_3 at 2130839702, is 0x7F020896, low bits 2198, so all IDs in the class
     * differ only in those low bits.
     */
    public static final int myphone_common_no_data_bg = 2130837504;
    public static final int myphone_common_split = 2130838852;
    public static final int myphone_common_stop = 2130838854;
    public static final int myphone_common_tab_focused = 2130838855;
    public static final int myphone_common_tab_more = 2130838856;
    public static final int myphone_common_tab_unfocused = 2130838857;
    public static final int myphone_mybackup_backup = 2130838858;
    public static final int myphone_mybackup_clean = 2130838859;
    public static final int myphone_mybackup_edit = 2130838860;
    public static final int myphone_radiobtn_selected = 2130838861;
    public static final int myphone_radiobtn_unselected = 2130838862;
    public static final int myphone_reflesh_icon = 2130838863;
    public static final int myphone_safecenter_trust = 2130838864;
    /**
     * myphone_seclevel_tab_left and its _selected form are 2130838865 and 2130838866, but
     * myphone_seclevel_tab_right jumps to 2130838869. Even a two-state pair cannot be found at a
     * fixed offset from its side's base ID.
     */
    public static final int myphone_seclevel_tab_left = 2130838865;
    public static final int myphone_seclevel_tab_left_selected = 2130838866;
    public static final int myphone_seclevel_tab_right = 2130838869;
    public static final int myphone_seclevel_tab_right_selected = 2130838870;
    public static final int myphone_tv_press_blue = 2130838871;
    public static final int myphone_ver_split_line = 2130838872;
    public static final int myphone_white_blue = 2130838874;
    public static final int myphone_wp_apply = 2130838875;
    public static final int navigation_empty_icon = 2130838890;
    public static final int net_traffic_bar_bg_black = 2130838925;
    public static final int net_traffic_notify_hr = 2130838926;
    public static final int new_installed_flag = 2130838928;
    public static final int new_label_red = 2130838929;
    /**
     * The notification_ entries other than the two template ones run 2130838939 to 2130838947,
     * while notification_template_icon_bg and notification_template_icon_low_bg are 2130839685 and
     * 2130839686 in the high run. A prefix-based numeric range misses those two.
     */
    public static final int notification_action_background = 2130838939;
    public static final int notification_bg = 2130838940;
    public static final int notification_bg_low = 2130838941;
    public static final int notification_bg_low_normal = 2130838942;
    public static final int notification_bg_low_pressed = 2130838943;
    public static final int notification_bg_normal = 2130838944;
    public static final int notification_bg_normal_pressed = 2130838945;
    public static final int notification_icon_background = 2130838946;
    public static final int notification_template_icon_bg = 2130839685;
    public static final int notification_template_icon_low_bg = 2130839686;
    public static final int notification_tile_bg = 2130838947;
    public static final int notify_panel_notification_icon_bg = 2130838950;
    public static final int one_key_reboot_icon = 2130838955;
    public static final int one_key_screencapture_icon = 2130838956;
    public static final int one_key_shutdown_icon = 2130838957;
    /**
     * The five panda_ entries form the contiguous run 2130838967 to 2130838971. The closed and
     * open foregrounds differ by 1, yet the pairing comes from names alone.
     */
    public static final int panda_folder_background = 2130838967;
    public static final int panda_folder_encript_mask = 2130838968;
    public static final int panda_folder_foreground_closed = 2130838969;
    public static final int panda_folder_foreground_open = 2130838970;
    public static final int panda_icon_cut_mask = 2130838971;
    public static final int pre_more = 2130839036;
    public static final int pre_more_button = 2130839037;
    public static final int pre_more_selected = 2130839038;
    public static final int pre_scrollbar_handle_vertical = 2130839039;
    public static final int preference_divline = 2130839047;
    public static final int pressed_application_background = 2130839064;
    /**
     * The preview_ entries span 2130839065 to 2130839075 and include base, _light and _selector
     * sets for the delete and home buttons. preview_del_btn_light (2130839071) and
     * preview_home_btn_light (2130839074) are 3 apart, so pick a variant by name rather than by a
     * computed offset.
     */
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
    public static final int privacy_screen_unlock_normal = 2130839076;
    public static final int privacy_screen_unlock_pressed = 2130839077;
    public static final int prompt_preference_category = 2130839078;
    public static final int pz_btn_radio_checked = 2130839082;
    public static final int pz_btn_radio_normal = 2130839083;
    public static final int pz_sms_send = 2130839084;
    public static final int pz_sms_send_pressed = 2130839085;
    public static final int readme_v6_page1_icon_logo = 2130839115;
    public static final int readme_v6_page1_logo_img = 2130839121;
    /**
     * red is 2130839687, between readme_v6_page1_logo_img (2130839121) and
     * remove_folder_normal_btn (2130839143) in the listing but above both by more than 500. Like
     * the other colour names, it holds a drawable ID and not a colour value.
     */
    public static final int red = 2130839687;
    public static final int remove_folder_normal_btn = 2130839143;
    public static final int remove_folder_pressed_btn = 2130839144;
    public static final int round_progress = 2130839150;
    public static final int round_progress_bg = 2130839151;
    public static final int safe_center_noroot_alarm = 2130839152;
    public static final int safe_center_noroot_bg = 2130839153;
    public static final int safe_center_notify_trust = 2130839154;
    public static final int safe_center_notifybar_forbid_close_1 = 2130839155;
    public static final int safe_firewall_item = 2130839158;
    /**
     * The five firewall item variants take 2130839158 to 2130839162. Their numeric order (item,
     * 3g, close, open, wifi) is just name order, so a network type or open state must be mapped to
     * its constant explicitly.
     */
    public static final int safe_firewall_item_3g = 2130839159;
    public static final int safe_firewall_item_close = 2130839160;
    public static final int safe_firewall_item_open = 2130839161;
    public static final int safe_firewall_item_wifi = 2130839162;
    public static final int screen_background_black = 2130839688;
    public static final int searchbox_bg_main = 2130839218;
    public static final int searchbox_btn_bottombar_clicked = 2130839221;
    public static final int searchbox_btn_bottombar_normal = 2130839222;
    public static final int searchbox_btn_detail = 2130839224;
    public static final int searchbox_btn_detail_down = 2130839225;
    public static final int searchbox_parting_line = 2130839236;
    public static final int selector_checkbox = 2130839238;
    /**
     * Six position variants (center, left, right, plus top_ forms of each) take 2130839243 to
     * 2130839249, with no field at 2130839246. A position therefore needs a lookup table, not base
     * plus index.
     */
    public static final int shortcut_menu_center = 2130839243;
    public static final int shortcut_menu_left = 2130839244;
    public static final int shortcut_menu_right = 2130839245;
    public static final int shortcut_menu_top_center = 2130839247;
    public static final int shortcut_menu_top_left = 2130839248;
    public static final int shortcut_menu_top_right = 2130839249;
    public static final int shortcut_selector = 2130839250;
    public static final int silver = 2130839689;
    public static final int storage_phone_clean_bg = 2130839382;
    /**
     * switch_network_off and _on are 2130839393 and 2130839394, and switch_wifi_off and _on are
     * 2130839403 and 2130839404. In both pairs on equals off plus 1, but only because of name
     * sorting, so keep explicit references to each constant.
     */
    public static final int switch_network_off = 2130839393;
    public static final int switch_network_on = 2130839394;
    public static final int switch_wifi_off = 2130839403;
    public static final int switch_wifi_on = 2130839404;
    /**
     * The six tab_ entries run 2130839409 to 2130839414 without a gap. tab_selected_bg and
     * tab_selected_bg_v4tab are separate IDs, 2130839412 and 2130839413.
     */
    public static final int tab_bg = 2130839409;
    public static final int tab_bottom = 2130839410;
    public static final int tab_scroll_tip = 2130839411;
    public static final int tab_selected_bg = 2130839412;
    public static final int tab_selected_bg_v4tab = 2130839413;
    public static final int tab_split = 2130839414;
    public static final int textbox_input = 2130839417;
    public static final int textbox_inputselected = 2130839418;
    public static final int theme_default_prview = 2130839421;
    public static final int theme_shop_screen_choose_app_lightbar_normal = 2130839430;
    public static final int theme_shop_screen_choose_app_lightbar_selected = 2130839431;
    public static final int theme_shop_theme_default_thumb = 2130839432;
    public static final int theme_shop_v6_theme_no_find_small = 2130839445;
    public static final int tooltip_frame_dark = 2130839453;
    public static final int tooltip_frame_light = 2130839454;
    /**
     * translucent_background, transparent and transparent_background are three different IDs,
     * 2130839690 to 2130839692. Swapping one name for another changes which resource loads, even
     * though two of them share a word.
     */
    public static final int translucent_background = 2130839690;
    public static final int transparent = 2130839691;
    public static final int transparent_background = 2130839692;
    public static final int trashcan = 2130839459;
    public static final int trashcan_hover = 2130839460;
    public static final int update_check_icon = 2130839473;
    public static final int update_normal = 2130839474;
    public static final int update_pressed = 2130839475;
    public static final int update_red_dot = 2130839476;
    public static final int wallpaper = 2130839490;
    /**
     * white, at 2130839695, sits in the listing between wallpaper (2130839490) and the widget_
     * entries starting at 2130839570, but numerically it belongs to the high colour-named run.
     * Pass it only where a drawable ID is expected.
     */
    public static final int white = 2130839695;
    /**
     * The widget_ entries span 2130839570 to 2130839625 with large jumps, from 2130839572 to
     * 2130839599 and then to 2130839623. Like all fields here, they are plain int IDs that
     * RemoteViews calls accept directly.
     */
    public static final int widget_cleaner1x1_board = 2130839570;
    public static final int widget_cleaner1x1_clean_circle = 2130839571;
    public static final int widget_cleaner1x1_sector = 2130839572;
    public static final int widget_panda_memory_clean_1x1 = 2130839599;
    public static final int widget_wallpaper1x1_bg = 2130839623;
    public static final int widget_wallpaper1x1_circle = 2130839624;
    public static final int widget_wallpaper_1x1_preview = 2130839625;
    public static final int wifi_dymn_icon = 2130839642;
    public static final int wifi_dynamic_en = 2130839643;
    public static final int wifi_dynamic_zh = 2130839644;
    public static final int wifi_key_lock = 2130839645;
    /**
     * The five signal-level icons are 2130839646 to 2130839650 in name order: bad, good, normal,
     * nothing, perfect. nothing (2130839649) therefore sits between normal and perfect, so a
     * signal level must be mapped through explicit branches, not computed as wifi_rssi_level_bad
     * plus a level.
     */
    public static final int wifi_rssi_level_bad = 2130839646;
    public static final int wifi_rssi_level_good = 2130839647;
    public static final int wifi_rssi_level_normal = 2130839648;
    public static final int wifi_rssi_level_nothing = 2130839649;
    public static final int wifi_rssi_level_perfect = 2130839650;
    public static final int wifi_set_icon = 2130839651;
    /**
     * wifi_static_en, wifi_static_icon and wifi_static_zh are 2130839652 to 2130839654, while the
     * dynamic counterparts are 2130839643 and 2130839644. Each name needs its own reference, since
     * no fixed offset links a static entry to its dynamic one.
     */
    public static final int wifi_static_en = 2130839652;
    public static final int wifi_static_icon = 2130839653;
    public static final int wifi_static_zh = 2130839654;
    /**
     * yellow closes the list at 2130839696 but is not the largest value, because the numbered avd_
     * entries reach 2130839702. That still leaves 16643945 below Integer.MAX_VALUE (2147483647 −
     * 2130839702), so every ID is a positive int and a test such as id > 0 holds for all of them.
     */
    public static final int yellow = 2130839696;
}
