/*
 * Maps each layout resource name to a fixed int ID as public static final constants, with no
 * methods or instance state. Code passes these IDs to Android APIs that expect a layout resource,
 * such as setContentView or LayoutInflater.inflate, and those APIs resolve them against the
 * packaged resources at run time. Every value shares the 0x7f03 high half, so only the low 16 bits
 * tell entries apart. Fields are ordered by name rather than by value, and the numbering has gaps,
 * so an ID must be referenced by its name and never computed from a neighbouring one.
 */
package com.dalneno.android.launcher91.chargelocker;

/**
 * The class is final and holds only compile-time constants. javac therefore copies each number
 * into every class that reads it, so a changed value here reaches those classes only after they
 * are recompiled too.
 */
public final class R$layout {
    /**
     * The low half works as an entry index. For example, 0x7f030002 minus 0x7f030000 gives 2 for
     * this title item, and the next field is 3. The run climbs by one across all 26 fields, ending
     * at the select dialog entry at 0x7f03001b.
     */
    public static final int abc_action_bar_title_item = 0x7f030002;
    public static final int abc_action_bar_up_container = 0x7f030003;
    public static final int abc_action_menu_item_layout = 0x7f030004;
    public static final int abc_action_menu_layout = 0x7f030005;
    public static final int abc_action_mode_bar = 0x7f030006;
    public static final int abc_action_mode_close_item_material = 0x7f030007;
    public static final int abc_activity_chooser_view = 0x7f030008;
    public static final int abc_activity_chooser_view_list_item = 0x7f030009;
    public static final int abc_alert_dialog_button_bar_material = 0x7f03000a;
    public static final int abc_alert_dialog_material = 0x7f03000b;
    public static final int abc_alert_dialog_title_material = 0x7f03000c;
    public static final int abc_dialog_title_material = 0x7f03000d;
    public static final int abc_expanded_menu_layout = 0x7f03000e;
    public static final int abc_list_menu_item_checkbox = 0x7f03000f;
    public static final int abc_list_menu_item_icon = 0x7f030010;
    public static final int abc_list_menu_item_layout = 0x7f030011;
    public static final int abc_list_menu_item_radio = 0x7f030012;
    public static final int abc_popup_menu_header_item_layout = 0x7f030013;
    public static final int abc_popup_menu_item_layout = 0x7f030014;
    public static final int abc_screen_content_include = 0x7f030015;
    public static final int abc_screen_simple = 0x7f030016;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f030017;
    public static final int abc_screen_toolbar = 0x7f030018;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f030019;
    public static final int abc_search_view = 0x7f03001a;
    public static final int abc_select_dialog_material = 0x7f03001b;
    /**
     * The run jumps here from 0x7f03001b to 0x7f03001d, skipping an index, so adding one to the
     * previous ID cannot be relied on to give the next layout.
     */
    public static final int act_internal_web = 0x7f03001d;
    public static final int activity_advert_sdk_browser = 0x7f03001f;
    public static final int activity_cl_scrolling_main = 0x7f030020;
    public static final int activity_cl_scrolling_main_ex = 0x7f030021;
    public static final int activity_main = 0x7f030022;
    /**
     * Values jump from 0x7f030022 to 0x7f030046 here. A lookup that assumes dense IDs, such as an
     * array indexed by the low half, would need at least 0x47 slots to reach this field alone.
     */
    public static final int appwidget_error = 0x7f030046;
    public static final int bottom_edit_box_layout = 0x7f03004f;
    public static final int com_facebook_activity_layout = 0x7f030054;
    public static final int com_facebook_device_auth_dialog_fragment = 0x7f030055;
    public static final int com_facebook_login_fragment = 0x7f030056;
    public static final int com_facebook_smart_device_dialog_fragment = 0x7f030057;
    public static final int com_facebook_tooltip_bubble = 0x7f030058;
    /**
     * These two dialog layouts differ only by the _ex suffix and hold adjacent IDs, 0x7f030059 and
     * 0x7f03005a. They remain separate resources, so which one is inflated depends only on which
     * constant is passed.
     */
    public static final int common_dialog_layout = 0x7f030059;
    public static final int common_dialog_layout_ex = 0x7f03005a;
    public static final int common_viewfactory_error_layout = 0x7f03005b;
    public static final int common_viewfactory_loading_layout = 0x7f03005c;
    public static final int customprogressdialog = 0x7f03005e;
    /**
     * Names with a shared prefix often form runs of consecutive IDs, as these 14 design entries do
     * from 0x7f03005f to 0x7f03006c. Nothing in the class marks where a family starts or ends, so
     * visiting a family by looping over a numeric range would pick up unrelated layouts, such as
     * the next field at 0x7f03006d.
     */
    public static final int design_bottom_navigation_item = 0x7f03005f;
    public static final int design_bottom_sheet_dialog = 0x7f030060;
    public static final int design_layout_snackbar = 0x7f030061;
    public static final int design_layout_snackbar_include = 0x7f030062;
    public static final int design_layout_tab_icon = 0x7f030063;
    public static final int design_layout_tab_text = 0x7f030064;
    public static final int design_menu_item_action_area = 0x7f030065;
    public static final int design_navigation_item = 0x7f030066;
    public static final int design_navigation_item_header = 0x7f030067;
    public static final int design_navigation_item_separator = 0x7f030068;
    public static final int design_navigation_item_subheader = 0x7f030069;
    public static final int design_navigation_menu = 0x7f03006a;
    public static final int design_navigation_menu_item = 0x7f03006b;
    public static final int design_text_input_password_icon = 0x7f03006c;
    public static final int dialog_view_checkbox_alert = 0x7f03006d;
    public static final int download_manage_item = 0x7f03006e;
    public static final int downloadmanager_tab_container = 0x7f03006f;
    /**
     * Another gap opens here, from 0x7f03006f to 0x7f03007b, after which this family's 18 fields
     * run without a break up to 0x7f03008c.
     */
    public static final int duapps_ad_banner_item = 0x7f03007b;
    public static final int duapps_ad_banner_layout = 0x7f03007c;
    public static final int duapps_ad_banner_loading_layout = 0x7f03007d;
    public static final int duapps_ad_offer_wall_apps_layout = 0x7f03007e;
    public static final int duapps_ad_offer_wall_fragment_header_container = 0x7f03007f;
    public static final int duapps_ad_offer_wall_games_layout = 0x7f030080;
    public static final int duapps_ad_offer_wall_layout2 = 0x7f030081;
    public static final int duapps_ad_offer_wall_load_more_footer = 0x7f030082;
    public static final int duapps_ad_offer_wall_recommend_layout = 0x7f030083;
    public static final int duapps_ad_offer_wall_slidetab_text = 0x7f030084;
    public static final int duapps_ad_offer_wall_topic_4 = 0x7f030085;
    public static final int duapps_ad_offer_wall_topic_6 = 0x7f030086;
    public static final int duapps_ad_offer_wall_topic_banner = 0x7f030087;
    public static final int duapps_ad_offer_wall_topic_banner_indicator = 0x7f030088;
    public static final int duapps_ad_offer_wall_topic_banner_item = 0x7f030089;
    public static final int duapps_ad_offer_wall_topic_list_item = 0x7f03008a;
    public static final int duapps_ad_offer_wall_topic_list_title = 0x7f03008b;
    public static final int duapps_trigger_layout = 0x7f03008c;
    public static final int folder_icon = 0x7f03009a;
    /**
     * These values are out of numeric order. The two smallest IDs in the class, 0x7f030001 here
     * and 0x7f030000 two lines below, sit among the framework names because fields are sorted by
     * name, so the first field does not hold the lowest ID.
     */
    public static final int framework_viewfactory_data_error = 0x7f030001;
    public static final int framework_viewfactory_err_info_view = 0x7f0300a3;
    public static final int framework_viewfactory_info_view = 0x7f030000;
    public static final int framework_viewpager_tab_title_item = 0x7f0300a4;
    public static final int interstitial_normal = 0x7f0300ae;
    public static final int interstitial_screen = 0x7f0300af;
    /**
     * The values are distinct compile-time constants, so they can serve as case labels in a switch
     * over a layout ID. The compiler rejects a switch that repeats one of them.
     */
    public static final int launcher = 0x7f0300b0;
    public static final int launcher_ad_float_view = 0x7f0300b1;
    public static final int launcher_ad_large_view = 0x7f0300b2;
    public static final int launcher_ad_small_view = 0x7f0300b3;
    public static final int maindock_celllayout = 0x7f0300f5;
    /**
     * These six button variants take six consecutive IDs, 0x7f0300f7 through 0x7f0300fc, one for
     * each colour and size pairing named in the fields.
     */
    public static final int messenger_button_send_blue_large = 0x7f0300f7;
    public static final int messenger_button_send_blue_round = 0x7f0300f8;
    public static final int messenger_button_send_blue_small = 0x7f0300f9;
    public static final int messenger_button_send_white_large = 0x7f0300fa;
    public static final int messenger_button_send_white_round = 0x7f0300fb;
    public static final int messenger_button_send_white_small = 0x7f0300fc;
    public static final int mobo_dialog_layout = 0x7f0300fd;
    public static final int mycleaner_memory_item = 0x7f030124;
    public static final int myfile_photo_catgory_item = 0x7f03012a;
    public static final int myfile_photo_data_view_old = 0x7f03012b;
    public static final int myfile_photo_item = 0x7f03012c;
    public static final int myphone_common_time_picker = 0x7f03012e;
    public static final int myphone_iknow_dialog_view = 0x7f03012f;
    /**
     * These fifteen notification entries run from 0x7f030139 to 0x7f030147 with no gap. Here, and
     * only in an unbroken run like this, the index difference plus one, 14 plus 1, equals the
     * field count.
     */
    public static final int notification_action = 0x7f030139;
    public static final int notification_action_tombstone = 0x7f03013a;
    public static final int notification_media_action = 0x7f03013b;
    public static final int notification_media_cancel_action = 0x7f03013c;
    public static final int notification_template_big_media = 0x7f03013d;
    public static final int notification_template_big_media_custom = 0x7f03013e;
    public static final int notification_template_big_media_narrow = 0x7f03013f;
    public static final int notification_template_big_media_narrow_custom = 0x7f030140;
    public static final int notification_template_custom_big = 0x7f030141;
    public static final int notification_template_icon_group = 0x7f030142;
    public static final int notification_template_lines_media = 0x7f030143;
    public static final int notification_template_media = 0x7f030144;
    public static final int notification_template_media_custom = 0x7f030145;
    public static final int notification_template_part_chronometer = 0x7f030146;
    public static final int notification_template_part_time = 0x7f030147;
    public static final int preference_activity_title = 0x7f030156;
    public static final int preferences_checkbox = 0x7f03016a;
    public static final int preview_cell_item = 0x7f03016e;
    public static final int preview_workspace = 0x7f03016f;
    /**
     * These three select dialog layouts sit far from the similarly named entry near the top, at
     * 0x7f030198 versus 0x7f03001b. Similar names therefore say nothing about how close their IDs
     * are.
     */
    public static final int select_dialog_item_material = 0x7f030198;
    public static final int select_dialog_multichoice_material = 0x7f030199;
    public static final int select_dialog_singlechoice_material = 0x7f03019a;
    public static final int support_simple_spinner_dropdown_item = 0x7f0301a5;
    public static final int tooltip = 0x7f0301b6;
    public static final int trigger_ad_card_layout = 0x7f0301b7;
    public static final int view_cl_ad_banner_mode = 0x7f0301bd;
    public static final int view_cl_ad_card_item = 0x7f0301be;
    public static final int view_cl_ad_icon_mode = 0x7f0301bf;
    public static final int view_cl_more_menu = 0x7f0301c0;
    public static final int view_common_toast = 0x7f0301c1;
    public static final int view_footer_view = 0x7f0301c3;
    public static final int view_games = 0x7f0301c4;
    public static final int view_main_content = 0x7f0301c5;
    public static final int view_mem_flash_tool = 0x7f0301c6;
    public static final int view_push = 0x7f0301c9;
    public static final int view_search_view = 0x7f0301cc;
    /**
     * The weather layouts hold some of the highest indexes. Because of the gaps, the class holds
     * only 173 fields even though the index reaches 0x22f, or 559.
     */
    public static final int weather_activity_main = 0x7f03020b;
    public static final int weather_activity_search_city = 0x7f03020c;
    public static final int weather_activity_setting = 0x7f03020d;
    public static final int weather_activity_weather_frame = 0x7f03020e;
    public static final int weather_main_view_city_weather_page = 0x7f03020f;
    public static final int weather_main_view_detail_card1_frame = 0x7f030210;
    public static final int weather_main_view_detail_card2_frame = 0x7f030211;
    public static final int weather_main_view_detail_frame_item = 0x7f030212;
    public static final int weather_main_view_focast_frame = 0x7f030213;
    public static final int weather_main_view_focast_frame_item = 0x7f030214;
    public static final int weather_main_view_native_ad_frame = 0x7f030215;
    public static final int weather_main_view_native_ad_layout = 0x7f030216;
    public static final int weather_main_view_real_frame = 0x7f030217;
    public static final int weather_main_view_recommend_app_ad = 0x7f030218;
    public static final int weather_main_view_recommend_app_frame = 0x7f030219;
    public static final int weather_main_view_top_bar = 0x7f03021a;
    public static final int weather_view_common_toast = 0x7f03021b;
    public static final int weather_view_drop_search_city = 0x7f03021c;
    public static final int weather_view_drop_search_city_dialog = 0x7f03021d;
    public static final int weather_view_drop_search_city_find_result_list_item = 0x7f03021e;
    public static final int weather_view_mobo_dialog_layout = 0x7f03021f;
    public static final int weather_view_top_city_bar = 0x7f030220;
    public static final int weather_view_top_pull_refresh_item = 0x7f030221;
    public static final int weather_view_weather_details = 0x7f030222;
    public static final int weather_view_weather_frame = 0x7f030223;
    public static final int weather_view_weatherlist_dropwater = 0x7f030224;
    public static final int weather_view_weatherlist_dropwater_item = 0x7f030225;
    public static final int weather_view_weatherlist_forecast = 0x7f030226;
    public static final int weather_view_weatherlist_forecast_item = 0x7f030227;
    public static final int weather_view_weatherlist_realtime = 0x7f030228;
    public static final int weather_view_weatherlist_sun = 0x7f030229;
    public static final int weather_view_weatherlist_today = 0x7f03022a;
    /**
     * These three fields end the class and carry its three largest values, 0x7f03022d through
     * 0x7f03022f, so here name order and numeric order agree.
     */
    public static final int widget_download_complete_notify = 0x7f03022d;
    public static final int widget_download_notify = 0x7f03022e;
    public static final int widget_download_progress_notify = 0x7f03022f;
}
