/*
 * Lists int IDs for layout resources as public static final constants grouped by feature rather
 * than by value; each is a compile-time constant that javac inlines into calling code, so editing
 * a value here reaches a caller only after that caller is rebuilt. All values share the high 16
 * bits 0x7F03 and span 2130903040 (0x7F030000) to 2130903599 (0x7F03022F), and no two constants
 * share a value.
 */
package com.dalneno.android.launcher91.business;

public final class R$layout {

    /**
     * The abc_ block runs without gaps, one per line, from 2130903042 to 2130903066; the two
     * values just below it, 2130903040 and 2130903041, belong to framework_viewfactory entries
     * declared later.
     */
    public static final int abc_action_bar_title_item =2130903042;
    public static final int abc_action_bar_up_container =2130903043;
    public static final int abc_action_menu_item_layout =2130903044;
    public static final int abc_action_menu_layout =2130903045;
    public static final int abc_action_mode_bar =2130903046;
    public static final int abc_action_mode_close_item_material =2130903047;
    public static final int abc_activity_chooser_view =2130903048;
    public static final int abc_activity_chooser_view_list_item =2130903049;
    public static final int abc_alert_dialog_button_bar_material =2130903050;
    public static final int abc_alert_dialog_material =2130903051;
    public static final int abc_alert_dialog_title_material =2130903052;
    public static final int abc_dialog_title_material =2130903053;
    public static final int abc_expanded_menu_layout =2130903054;
    public static final int abc_list_menu_item_checkbox =2130903055;
    public static final int abc_list_menu_item_icon =2130903056;
    public static final int abc_list_menu_item_layout =2130903057;
    public static final int abc_list_menu_item_radio =2130903058;
    public static final int abc_popup_menu_header_item_layout =2130903059;
    public static final int abc_popup_menu_item_layout =2130903060;
    public static final int abc_screen_content_include =2130903061;
    public static final int abc_screen_simple =2130903062;
    public static final int abc_screen_simple_overlay_action_mode =2130903063;
    public static final int abc_screen_toolbar =2130903064;
    public static final int abc_search_dropdown_item_icons_2line =2130903065;
    public static final int abc_search_view =2130903066;
    public static final int abc_select_dialog_material =2130903067;

    /**
     * Values jump from 2130903071 here to 2130903214 on the next line; interstitial_normal,
     * interstitial_screen and the three launcher_ad views take 214, 215 and 217 to 219, with 216
     * held by launcher further down.
     */
    public static final int activity_advert_sdk_browser =2130903071;
    public static final int interstitial_normal =2130903214;
    public static final int interstitial_screen =2130903215;
    public static final int launcher_ad_float_view =2130903217;
    public static final int launcher_ad_large_view =2130903218;
    public static final int launcher_ad_small_view =2130903219;
    /**
     * The six messenger button layouts are consecutive, 2130903287 to 2130903292, listed blue then
     * white, and large, round, small within each colour.
     */
    public static final int messenger_button_send_blue_large =2130903287;
    public static final int messenger_button_send_blue_round =2130903288;
    public static final int messenger_button_send_blue_small =2130903289;
    public static final int messenger_button_send_white_large =2130903290;
    public static final int messenger_button_send_white_round =2130903291;
    public static final int messenger_button_send_white_small =2130903292;

    /**
     * act_internal_web, at 2130903069, is lower than activity_advert_sdk_browser above it; order
     * in this file does not follow numeric order, so code must not assume the fields are sorted.
     */
    public static final int act_internal_web =2130903069;
    public static final int mycleaner_memory_item =2130903332;

    public static final int common_viewfactory_error_layout =2130903131;
    public static final int common_viewfactory_loading_layout =2130903132;
    public static final int customprogressdialog =2130903134;
    public static final int download_manage_item =2130903150;
    /**
     * This constant and framework_viewfactory_info_view two lines down hold the two lowest values
     * in the class, low bits 0x0001 and 0x0000.
     */
    public static final int framework_viewfactory_data_error =2130903041;
    public static final int framework_viewfactory_err_info_view =2130903203;
    public static final int framework_viewfactory_info_view =2130903040;
    public static final int framework_viewpager_tab_title_item =2130903204;

    /**
     * bottom_edit_box_layout is 2130903119; the two common_dialog layouts take 2130903129 and
     * 2130903130, directly before the common_viewfactory pair at 2130903131 and 2130903132, while
     * mobo_dialog_layout jumps to 2130903293.
     */
    public static final int bottom_edit_box_layout =2130903119;
    public static final int common_dialog_layout =2130903129;
    public static final int common_dialog_layout_ex =2130903130;
    public static final int mobo_dialog_layout =2130903293;

    /**
     * The three widget_download layouts hold the highest values in the class, 2130903597 to
     * 2130903599.
     */
    public static final int appwidget_error =2130903110;
    public static final int widget_download_complete_notify =2130903597;
    public static final int widget_download_notify =2130903598;
    public static final int widget_download_progress_notify =2130903599;

    /**
     * The com_facebook layouts run 2130903124 to 2130903128 with no gap.
     */
    public static final int com_facebook_activity_layout =2130903124;
    public static final int com_facebook_device_auth_dialog_fragment =2130903125;
    public static final int com_facebook_login_fragment =2130903126;
    public static final int com_facebook_smart_device_dialog_fragment =2130903127;
    public static final int com_facebook_tooltip_bubble =2130903128;

    /**
     * preview_cell_item and preview_workspace are adjacent, 2130903406 and 2130903407;
     * maindock_celllayout stands alone at 2130903285.
     */
    public static final int maindock_celllayout =2130903285;
    public static final int preview_cell_item =2130903406;
    public static final int preview_workspace =2130903407;

    public static final int dialog_view_checkbox_alert =2130903149;
    /**
     * launcher, 2130903216, falls between interstitial_screen and launcher_ad_float_view, declared
     * near the top of the class.
     */
    public static final int launcher =2130903216;
    /**
     * The three select_dialog layouts are consecutive, 2130903448 to 2130903450.
     */
    public static final int select_dialog_item_material =2130903448;
    public static final int select_dialog_multichoice_material =2130903449;
    public static final int select_dialog_singlechoice_material =2130903450;
    public static final int view_common_toast =2130903489;

    public static final int support_simple_spinner_dropdown_item =2130903461;

    /**
     * The design_ block holds fourteen consecutive values, 2130903135 to 2130903148; 2130903149
     * and 2130903150 follow as dialog_view_checkbox_alert and download_manage_item.
     */
    public static final int design_bottom_navigation_item =2130903135;
    public static final int design_bottom_sheet_dialog =2130903136;
    public static final int design_layout_snackbar =2130903137;
    public static final int design_layout_snackbar_include =2130903138;
    public static final int design_layout_tab_icon =2130903139;
    public static final int design_layout_tab_text =2130903140;
    public static final int design_menu_item_action_area =2130903141;
    public static final int design_navigation_item =2130903142;
    public static final int design_navigation_item_header =2130903143;
    public static final int design_navigation_item_separator =2130903144;
    public static final int design_navigation_item_subheader =2130903145;
    public static final int design_navigation_menu =2130903146;
    public static final int design_navigation_menu_item =2130903147;
    public static final int design_text_input_password_icon =2130903148;

    /**
     * Eighteen duapps_ layouts, consecutive from 2130903163 to 2130903180.
     */
    public static final int duapps_ad_banner_item =2130903163;
    public static final int duapps_ad_banner_layout =2130903164;
    public static final int duapps_ad_banner_loading_layout =2130903165;
    public static final int duapps_ad_offer_wall_apps_layout =2130903166;
    public static final int duapps_ad_offer_wall_fragment_header_container =2130903167;
    public static final int duapps_ad_offer_wall_games_layout =2130903168;
    public static final int duapps_ad_offer_wall_layout2 =2130903169;
    public static final int duapps_ad_offer_wall_load_more_footer =2130903170;
    public static final int duapps_ad_offer_wall_recommend_layout =2130903171;
    public static final int duapps_ad_offer_wall_slidetab_text =2130903172;
    public static final int duapps_ad_offer_wall_topic_4 =2130903173;
    public static final int duapps_ad_offer_wall_topic_6 =2130903174;
    public static final int duapps_ad_offer_wall_topic_banner =2130903175;
    public static final int duapps_ad_offer_wall_topic_banner_indicator =2130903176;
    public static final int duapps_ad_offer_wall_topic_banner_item =2130903177;
    public static final int duapps_ad_offer_wall_topic_list_item =2130903178;
    public static final int duapps_ad_offer_wall_topic_list_title =2130903179;
    public static final int duapps_trigger_layout =2130903180;

    /**
     * This last group mixes values from across the range, from 2130903074 up to 2130903479, so its
     * members are not neighbours by number.
     */
    public static final int activity_main =2130903074;
    public static final int downloadmanager_tab_container =2130903151;
    public static final int folder_icon =2130903194;
    /**
     * The three myfile_photo layouts take 2130903338 to 2130903340, and the two myphone layouts
     * take 2130903342 and 2130903343.
     */
    public static final int myfile_photo_catgory_item =2130903338;
    public static final int myfile_photo_data_view_old =2130903339;
    public static final int myfile_photo_item =2130903340;
    public static final int myphone_common_time_picker =2130903342;
    public static final int myphone_iknow_dialog_view =2130903343;
    /**
     * The fifteen notification layouts run from 2130903353 to 2130903367 without a gap, declared
     * in the same order as their values.
     */
    public static final int notification_action =2130903353;
    public static final int notification_action_tombstone =2130903354;
    public static final int notification_media_action =2130903355;
    public static final int notification_media_cancel_action =2130903356;
    public static final int notification_template_big_media =2130903357;
    public static final int notification_template_big_media_custom =2130903358;
    public static final int notification_template_big_media_narrow =2130903359;
    public static final int notification_template_big_media_narrow_custom =2130903360;
    public static final int notification_template_custom_big =2130903361;
    public static final int notification_template_icon_group =2130903362;
    public static final int notification_template_lines_media =2130903363;
    public static final int notification_template_media =2130903364;
    public static final int notification_template_media_custom =2130903365;
    public static final int notification_template_part_chronometer =2130903366;
    public static final int notification_template_part_time =2130903367;
    /**
     * preference_activity_title (2130903382) and preferences_checkbox (2130903402) are not
     * adjacent, unlike tooltip and trigger_ad_card_layout at 2130903478 and 2130903479.
     */
    public static final int preference_activity_title =2130903382;
    public static final int preferences_checkbox =2130903402;
    public static final int tooltip =2130903478;
    public static final int trigger_ad_card_layout =2130903479;
}
