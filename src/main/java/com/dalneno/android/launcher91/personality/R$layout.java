/*
 * Maps each layout name to a fixed int constant, one public static final field per name, so other
 * code can refer to a layout by name instead of by a raw number. The class has no methods and no
 * mutable state, so there is no call order to follow; reading a field is all it offers. Its 251
 * fields take values from 2130903040 to 2130903599, and no two fields share a value. The fields
 * are listed alphabetically by name, not by value, and the values have gaps, so neither order nor
 * arithmetic between constants can be relied on.
 */
package com.dalneno.android.launcher91.personality;

/**
 * Declared final so it cannot be subclassed. No constructor is written, so Java supplies a public
 * no-argument one, but an instance would carry nothing because every member is static. Each field
 * is a static final int set from a literal, which makes it a constant variable. The compiler
 * copies its value into every class that reads it, so a changed number here reaches other classes
 * only when they are recompiled as well. Constant variables may also serve as switch case labels,
 * where two fields with equal values would be rejected as duplicate labels.
 */
public final class R$layout {
    /**
     * From here through abc_select_dialog_material the values rise by exactly one per field,
     * 2130903042 to 2130903067, twenty-six in a row. The two values below 2130903042 are not at
     * the top of the list but further down, at framework_viewfactory_info_view and
     * framework_viewfactory_data_error.
     */
    public static final int abc_action_bar_title_item = 2130903042;
    public static final int abc_action_bar_up_container = 2130903043;
    public static final int abc_action_menu_item_layout = 2130903044;
    public static final int abc_action_menu_layout = 2130903045;
    public static final int abc_action_mode_bar = 2130903046;
    public static final int abc_action_mode_close_item_material = 2130903047;
    public static final int abc_activity_chooser_view = 2130903048;
    public static final int abc_activity_chooser_view_list_item = 2130903049;
    public static final int abc_alert_dialog_button_bar_material = 2130903050;
    public static final int abc_alert_dialog_material = 2130903051;
    public static final int abc_alert_dialog_title_material = 2130903052;
    public static final int abc_dialog_title_material = 2130903053;
    public static final int abc_expanded_menu_layout = 2130903054;
    public static final int abc_list_menu_item_checkbox = 2130903055;
    public static final int abc_list_menu_item_icon = 2130903056;
    public static final int abc_list_menu_item_layout = 2130903057;
    public static final int abc_list_menu_item_radio = 2130903058;
    public static final int abc_popup_menu_header_item_layout = 2130903059;
    public static final int abc_popup_menu_item_layout = 2130903060;
    public static final int abc_screen_content_include = 2130903061;
    public static final int abc_screen_simple = 2130903062;
    public static final int abc_screen_simple_overlay_action_mode = 2130903063;
    public static final int abc_screen_toolbar = 2130903064;
    public static final int abc_search_dropdown_item_icons_2line = 2130903065;
    public static final int abc_search_view = 2130903066;
    public static final int abc_select_dialog_material = 2130903067;
    /**
     * The run breaks here. 2130903067 is followed by 2130903069, so no field in this class holds
     * 2130903068. The next field skips 2130903070 as well. Code must not derive one constant by
     * adding an offset to another; for example, abc_select_dialog_material plus 2 happens to equal
     * this field, but plus 1 matches nothing.
     */
    public static final int act_internal_web = 2130903069;
    public static final int activity_advert_sdk_browser = 2130903071;
    public static final int activity_cl_scrolling_main = 2130903072;
    public static final int activity_cl_scrolling_main_ex = 2130903073;
    public static final int activity_main = 2130903074;
    /**
     * Jumps from 2130903074 to 2130903078, then steps by one through
     * activity_wallpaper_list_by_category. That gives seventeen fields covering 2130903078 to
     * 2130903094 with no hole.
     */
    public static final int activity_ts_font_detail = 2130903078;
    public static final int activity_ts_font_local_preview = 2130903079;
    public static final int activity_ts_loading = 2130903080;
    public static final int activity_ts_local_resource = 2130903081;
    public static final int activity_ts_locker_detail = 2130903082;
    public static final int activity_ts_locker_local_preview = 2130903083;
    public static final int activity_ts_ls_detail = 2130903084;
    public static final int activity_ts_main = 2130903085;
    public static final int activity_ts_search = 2130903086;
    public static final int activity_ts_theme_detail = 2130903087;
    public static final int activity_ts_theme_list = 2130903088;
    public static final int activity_ts_theme_local_detail = 2130903089;
    public static final int activity_ts_theme_preview = 2130903090;
    public static final int activity_ts_wallpaper_preview = 2130903091;
    public static final int activity_ts_wp_detail = 2130903092;
    public static final int activity_ts_wp_local_preview = 2130903093;
    public static final int activity_wallpaper_list_by_category = 2130903094;
    /**
     * A wider gap: after 2130903094 this field takes 2130903110, leaving fifteen numbers unused in
     * between. The next field jumps again, to 2130903119.
     */
    public static final int appwidget_error = 2130903110;
    public static final int bottom_edit_box_layout = 2130903119;
    /**
     * These nine fields are consecutive, 2130903124 to 2130903132, and end just before
     * customprogressdialog.
     */
    public static final int com_facebook_activity_layout = 2130903124;
    public static final int com_facebook_device_auth_dialog_fragment = 2130903125;
    public static final int com_facebook_login_fragment = 2130903126;
    public static final int com_facebook_smart_device_dialog_fragment = 2130903127;
    public static final int com_facebook_tooltip_bubble = 2130903128;
    public static final int common_dialog_layout = 2130903129;
    public static final int common_dialog_layout_ex = 2130903130;
    public static final int common_viewfactory_error_layout = 2130903131;
    public static final int common_viewfactory_loading_layout = 2130903132;
    /**
     * 2130903133 is skipped, so this field takes 2130903134. From here through
     * downloadmanager_tab_container there are eighteen consecutive values, ending at 2130903151.
     */
    public static final int customprogressdialog = 2130903134;
    public static final int design_bottom_navigation_item = 2130903135;
    public static final int design_bottom_sheet_dialog = 2130903136;
    public static final int design_layout_snackbar = 2130903137;
    public static final int design_layout_snackbar_include = 2130903138;
    public static final int design_layout_tab_icon = 2130903139;
    public static final int design_layout_tab_text = 2130903140;
    public static final int design_menu_item_action_area = 2130903141;
    public static final int design_navigation_item = 2130903142;
    public static final int design_navigation_item_header = 2130903143;
    public static final int design_navigation_item_separator = 2130903144;
    public static final int design_navigation_item_subheader = 2130903145;
    public static final int design_navigation_menu = 2130903146;
    public static final int design_navigation_menu_item = 2130903147;
    public static final int design_text_input_password_icon = 2130903148;
    public static final int dialog_view_checkbox_alert = 2130903149;
    public static final int download_manage_item = 2130903150;
    public static final int downloadmanager_tab_container = 2130903151;
    /**
     * Skips from 2130903151 to 2130903163, so eleven numbers go unused. Eighteen consecutive
     * values follow, through duapps_trigger_layout at 2130903180.
     */
    public static final int duapps_ad_banner_item = 2130903163;
    public static final int duapps_ad_banner_layout = 2130903164;
    public static final int duapps_ad_banner_loading_layout = 2130903165;
    public static final int duapps_ad_offer_wall_apps_layout = 2130903166;
    public static final int duapps_ad_offer_wall_fragment_header_container = 2130903167;
    public static final int duapps_ad_offer_wall_games_layout = 2130903168;
    public static final int duapps_ad_offer_wall_layout2 = 2130903169;
    public static final int duapps_ad_offer_wall_load_more_footer = 2130903170;
    public static final int duapps_ad_offer_wall_recommend_layout = 2130903171;
    public static final int duapps_ad_offer_wall_slidetab_text = 2130903172;
    public static final int duapps_ad_offer_wall_topic_4 = 2130903173;
    public static final int duapps_ad_offer_wall_topic_6 = 2130903174;
    public static final int duapps_ad_offer_wall_topic_banner = 2130903175;
    public static final int duapps_ad_offer_wall_topic_banner_indicator = 2130903176;
    public static final int duapps_ad_offer_wall_topic_banner_item = 2130903177;
    public static final int duapps_ad_offer_wall_topic_list_item = 2130903178;
    public static final int duapps_ad_offer_wall_topic_list_title = 2130903179;
    public static final int duapps_trigger_layout = 2130903180;
    /**
     * 2130903181 is unused, and after file_browser_list_item_icon_text at 2130903183 the next
     * field jumps to 2130903194.
     */
    public static final int file_browser_list = 2130903182;
    public static final int file_browser_list_item_icon_text = 2130903183;
    public static final int folder_icon = 2130903194;
    /**
     * This value breaks the rising order. At 2130903041 it sits between 2130903194 above and
     * 2130903203 below, because the list follows names alphabetically. Any search that assumes the
     * values are sorted would miss it.
     */
    public static final int framework_viewfactory_data_error = 2130903041;
    public static final int framework_viewfactory_err_info_view = 2130903203;
    /**
     * At 2130903040 this is the smallest value in the class. It is one below
     * framework_viewfactory_data_error and two below abc_action_bar_title_item, and these three
     * form the lowest contiguous block even though they are spread over the list.
     */
    public static final int framework_viewfactory_info_view = 2130903040;
    /**
     * Back in rising order: 2130903204 is the next number after
     * framework_viewfactory_err_info_view at 2130903203.
     */
    public static final int framework_viewpager_tab_title_item = 2130903204;
    /**
     * Jumps to 2130903214. The six fields through launcher_ad_small_view are consecutive, ending
     * at 2130903219.
     */
    public static final int interstitial_normal = 2130903214;
    public static final int interstitial_screen = 2130903215;
    public static final int launcher = 2130903216;
    public static final int launcher_ad_float_view = 2130903217;
    public static final int launcher_ad_large_view = 2130903218;
    public static final int launcher_ad_small_view = 2130903219;
    /**
     * The largest single gap in this class: from 2130903219 to 2130903285, so sixty-five numbers
     * are held by no field here.
     */
    public static final int maindock_celllayout = 2130903285;
    /**
     * 2130903286 is skipped. The seven fields to mobo_dialog_layout run consecutively from
     * 2130903287 to 2130903293.
     */
    public static final int messenger_button_send_blue_large = 2130903287;
    public static final int messenger_button_send_blue_round = 2130903288;
    public static final int messenger_button_send_blue_small = 2130903289;
    public static final int messenger_button_send_white_large = 2130903290;
    public static final int messenger_button_send_white_round = 2130903291;
    public static final int messenger_button_send_white_small = 2130903292;
    public static final int mobo_dialog_layout = 2130903293;
    /**
     * Scattered values: 2130903332, then 2130903338 to 2130903340, then 2130903342 and 2130903343.
     * Neighbours in the list therefore differ by anywhere from one to six.
     */
    public static final int mycleaner_memory_item = 2130903332;
    public static final int myfile_photo_catgory_item = 2130903338;
    public static final int myfile_photo_data_view_old = 2130903339;
    public static final int myfile_photo_item = 2130903340;
    public static final int myphone_common_time_picker = 2130903342;
    public static final int myphone_iknow_dialog_view = 2130903343;
    /**
     * Fifteen consecutive values, 2130903353 to 2130903367, run through
     * notification_template_part_time.
     */
    public static final int notification_action = 2130903353;
    public static final int notification_action_tombstone = 2130903354;
    public static final int notification_media_action = 2130903355;
    public static final int notification_media_cancel_action = 2130903356;
    public static final int notification_template_big_media = 2130903357;
    public static final int notification_template_big_media_custom = 2130903358;
    public static final int notification_template_big_media_narrow = 2130903359;
    public static final int notification_template_big_media_narrow_custom = 2130903360;
    public static final int notification_template_custom_big = 2130903361;
    public static final int notification_template_icon_group = 2130903362;
    public static final int notification_template_lines_media = 2130903363;
    public static final int notification_template_media = 2130903364;
    public static final int notification_template_media_custom = 2130903365;
    public static final int notification_template_part_chronometer = 2130903366;
    public static final int notification_template_part_time = 2130903367;
    /**
     * Isolated values follow: 2130903382, 2130903402, 2130903406 and 2130903407, then the three
     * select_dialog fields at 2130903448 to 2130903450, and 2130903461.
     */
    public static final int preference_activity_title = 2130903382;
    public static final int preferences_checkbox = 2130903402;
    public static final int preview_cell_item = 2130903406;
    public static final int preview_workspace = 2130903407;
    public static final int select_dialog_item_material = 2130903448;
    public static final int select_dialog_multichoice_material = 2130903449;
    public static final int select_dialog_singlechoice_material = 2130903450;
    public static final int support_simple_spinner_dropdown_item = 2130903461;
    /**
     * 2130903476 is followed by 2130903478 on the next field, so 2130903477 is unused. Then
     * 2130903479 and 2130903480 follow in sequence.
     */
    public static final int theme_shop_v6_theme_nodata_setting = 2130903476;
    public static final int tooltip = 2130903478;
    public static final int trigger_ad_card_layout = 2130903479;
    public static final int ts_list_ad_layout = 2130903480;
    /**
     * Ten consecutive values, 2130903485 to 2130903494, end at view_mem_flash_tool. After that the
     * list jumps to 2130903497 and 2130903500.
     */
    public static final int view_cl_ad_banner_mode = 2130903485;
    public static final int view_cl_ad_card_item = 2130903486;
    public static final int view_cl_ad_icon_mode = 2130903487;
    public static final int view_cl_more_menu = 2130903488;
    public static final int view_common_toast = 2130903489;
    public static final int view_font_detail_page_view = 2130903490;
    public static final int view_footer_view = 2130903491;
    public static final int view_games = 2130903492;
    public static final int view_main_content = 2130903493;
    public static final int view_mem_flash_tool = 2130903494;
    public static final int view_push = 2130903497;
    public static final int view_search_view = 2130903500;
    /**
     * The longest consecutive run in this class: fifty-five fields from 2130903507 here to
     * 2130903561 at view_wallpaper_detail_page_view, one number per field with no hole.
     */
    public static final int view_ts_action_bar = 2130903507;
    public static final int view_ts_cate_list_overlayer = 2130903508;
    public static final int view_ts_charging_locker_list = 2130903509;
    public static final int view_ts_cl_polularize_banner = 2130903510;
    public static final int view_ts_common_loading = 2130903511;
    public static final int view_ts_download_complete_notify = 2130903512;
    public static final int view_ts_download_notify = 2130903513;
    public static final int view_ts_font_grid_list = 2130903514;
    public static final int view_ts_font_lang_list = 2130903515;
    public static final int view_ts_font_main = 2130903516;
    public static final int view_ts_font_menu_view = 2130903517;
    public static final int view_ts_font_preview_bottom_view = 2130903518;
    public static final int view_ts_font_preview_view = 2130903519;
    public static final int view_ts_font_pw_item = 2130903520;
    public static final int view_ts_font_sort_list = 2130903521;
    public static final int view_ts_font_using_flag = 2130903522;
    public static final int view_ts_import_notification = 2130903523;
    public static final int view_ts_loading_ad = 2130903524;
    public static final int view_ts_loading_ad_card = 2130903525;
    public static final int view_ts_loading_dialog = 2130903526;
    public static final int view_ts_loading_more = 2130903527;
    public static final int view_ts_local_font = 2130903528;
    public static final int view_ts_local_locker = 2130903529;
    public static final int view_ts_local_theme = 2130903530;
    public static final int view_ts_local_wp = 2130903531;
    public static final int view_ts_ls_grid_list = 2130903532;
    public static final int view_ts_ls_locker_dw_guide = 2130903533;
    public static final int view_ts_ls_main = 2130903534;
    public static final int view_ts_main_ad_layout = 2130903535;
    public static final int view_ts_search_theme = 2130903536;
    public static final int view_ts_search_wp = 2130903537;
    public static final int view_ts_theme_banner = 2130903538;
    public static final int view_ts_theme_category = 2130903539;
    public static final int view_ts_theme_category_grid_item = 2130903540;
    public static final int view_ts_theme_detail = 2130903541;
    public static final int view_ts_theme_detail_app = 2130903542;
    public static final int view_ts_theme_detail_app_item = 2130903543;
    public static final int view_ts_theme_detail_large_image = 2130903544;
    public static final int view_ts_theme_list_item = 2130903545;
    public static final int view_ts_theme_local_grid_item = 2130903546;
    public static final int view_ts_theme_main = 2130903547;
    public static final int view_ts_theme_newest = 2130903548;
    public static final int view_ts_theme_ranking = 2130903549;
    public static final int view_ts_theme_ranking_items_three = 2130903550;
    public static final int view_ts_theme_ranking_top_item = 2130903551;
    public static final int view_ts_theme_recommend = 2130903552;
    public static final int view_ts_theme_recommend_item = 2130903553;
    /**
     * A separate constant from view_ts_theme_recommend two lines up: 2130903554 against
     * 2130903552. The names differ by one letter, so choosing the wrong one silently yields a
     * different value rather than a compile error.
     */
    public static final int view_ts_theme_recomment = 2130903554;
    public static final int view_ts_wp_cate_grid_list = 2130903555;
    public static final int view_ts_wp_chosen_list = 2130903556;
    public static final int view_ts_wp_grid_list = 2130903557;
    public static final int view_ts_wp_item_card = 2130903558;
    public static final int view_ts_wp_main = 2130903559;
    public static final int view_ts_wp_preview_page_view = 2130903560;
    public static final int view_wallpaper_detail_page_view = 2130903561;
    /**
     * After 2130903561, the number 2130903562 is skipped. Thirty-two consecutive values then run
     * from here to weather_view_weatherlist_today at 2130903594.
     */
    public static final int weather_activity_main = 2130903563;
    public static final int weather_activity_search_city = 2130903564;
    public static final int weather_activity_setting = 2130903565;
    public static final int weather_activity_weather_frame = 2130903566;
    public static final int weather_main_view_city_weather_page = 2130903567;
    public static final int weather_main_view_detail_card1_frame = 2130903568;
    public static final int weather_main_view_detail_card2_frame = 2130903569;
    public static final int weather_main_view_detail_frame_item = 2130903570;
    public static final int weather_main_view_focast_frame = 2130903571;
    public static final int weather_main_view_focast_frame_item = 2130903572;
    public static final int weather_main_view_native_ad_frame = 2130903573;
    public static final int weather_main_view_native_ad_layout = 2130903574;
    public static final int weather_main_view_real_frame = 2130903575;
    public static final int weather_main_view_recommend_app_ad = 2130903576;
    public static final int weather_main_view_recommend_app_frame = 2130903577;
    public static final int weather_main_view_top_bar = 2130903578;
    public static final int weather_view_common_toast = 2130903579;
    public static final int weather_view_drop_search_city = 2130903580;
    public static final int weather_view_drop_search_city_dialog = 2130903581;
    public static final int weather_view_drop_search_city_find_result_list_item = 2130903582;
    public static final int weather_view_mobo_dialog_layout = 2130903583;
    public static final int weather_view_top_city_bar = 2130903584;
    public static final int weather_view_top_pull_refresh_item = 2130903585;
    public static final int weather_view_weather_details = 2130903586;
    public static final int weather_view_weather_frame = 2130903587;
    public static final int weather_view_weatherlist_dropwater = 2130903588;
    public static final int weather_view_weatherlist_dropwater_item = 2130903589;
    public static final int weather_view_weatherlist_forecast = 2130903590;
    public static final int weather_view_weatherlist_forecast_item = 2130903591;
    public static final int weather_view_weatherlist_realtime = 2130903592;
    public static final int weather_view_weatherlist_sun = 2130903593;
    public static final int weather_view_weatherlist_today = 2130903594;
    /**
     * Skips 2130903595 and 2130903596. The last three fields are consecutive.
     */
    public static final int widget_download_complete_notify = 2130903597;
    public static final int widget_download_notify = 2130903598;
    /**
     * At 2130903599 this is the largest value in the class, so every field here lies in the range
     * 2130903040 to 2130903599.
     */
    public static final int widget_download_progress_notify = 2130903599;
}
