/*
 * Holds a flat table of named int constants in one final class that has no methods, no logic and
 * no state that changes; callers read a field by name and pass the number on. Every field is
 * public static final and set from an int literal, so each is a compile-time constant. Java copies
 * such constants into any class that reads them, so those classes must be recompiled to see a
 * changed value. Fields are listed in name order, not value order, and related names do not get
 * adjacent numbers.
 */
package com.dalneno.android.launcher91.chargelocker;

/**
 * Nothing here reads or writes instance state and no constructor is declared, so the compiler adds
 * a default one; all use goes through the static fields.
 */
public final class R$dimen
{
    /**
     * Position follows the name, not the number. This field holds 2131427418, but the field two
     * lines down holds 2131427398, so a search by value cannot rely on field order or run a binary
     * search over it.
     */
    public static final int abc_action_bar_content_inset_material = 2131427418;
    public static final int abc_action_bar_content_inset_with_nav = 2131427419;
    public static final int abc_action_bar_default_height_material = 2131427398;
    public static final int abc_action_bar_default_padding_end_material = 2131427420;
    public static final int abc_action_bar_default_padding_start_material = 2131427421;
    public static final int abc_action_bar_elevation_material = 2131427440;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131427441;
    public static final int abc_action_bar_overflow_padding_end_material = 2131427442;
    public static final int abc_action_bar_overflow_padding_start_material = 2131427443;
    public static final int abc_action_bar_progress_bar_size = 2131427399;
    public static final int abc_action_bar_stacked_max_height = 2131427444;
    public static final int abc_action_bar_stacked_tab_max_width = 2131427445;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131427446;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131427447;
    public static final int abc_action_button_min_height_material = 2131427448;
    public static final int abc_action_button_min_width_material = 2131427449;
    public static final int abc_action_button_min_width_overflow_material = 2131427450;
    /**
     * Holds 2131427328, which is lower than every field above it. Values rise and fall through the
     * list, so the position of a field says nothing about the size of its number.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131427328;
    public static final int abc_button_inset_horizontal_material = 2131427451;
    public static final int abc_button_inset_vertical_material = 2131427452;
    public static final int abc_button_padding_horizontal_material = 2131427453;
    public static final int abc_button_padding_vertical_material = 2131427454;
    public static final int abc_cascading_menus_min_smallest_width = 2131427455;
    public static final int abc_config_prefDialogWidth = 2131427402;
    public static final int abc_control_corner_material = 2131427456;
    public static final int abc_control_inset_material = 2131427457;
    public static final int abc_control_padding_material = 2131427458;
    public static final int abc_dialog_fixed_height_major = 2131427403;
    public static final int abc_dialog_fixed_height_minor = 2131427404;
    public static final int abc_dialog_fixed_width_major = 2131427405;
    public static final int abc_dialog_fixed_width_minor = 2131427406;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131427459;
    public static final int abc_dialog_list_padding_top_no_title = 2131427460;
    public static final int abc_dialog_min_width_major = 2131427407;
    public static final int abc_dialog_min_width_minor = 2131427408;
    public static final int abc_dialog_padding_material = 2131427461;
    public static final int abc_dialog_padding_top_material = 2131427462;
    public static final int abc_dialog_title_divider_material = 2131427463;
    public static final int abc_disabled_alpha_material_dark = 2131427464;
    public static final int abc_disabled_alpha_material_light = 2131427465;
    public static final int abc_dropdownitem_icon_width = 2131427466;
    public static final int abc_dropdownitem_text_padding_left = 2131427467;
    public static final int abc_dropdownitem_text_padding_right = 2131427468;
    public static final int abc_edit_text_inset_bottom_material = 2131427469;
    public static final int abc_edit_text_inset_horizontal_material = 2131427470;
    public static final int abc_edit_text_inset_top_material = 2131427471;
    public static final int abc_floating_window_z = 2131427472;
    public static final int abc_list_item_padding_horizontal_material = 2131427473;
    public static final int abc_panel_menu_list_width = 2131427474;
    public static final int abc_progress_bar_height_material = 2131427475;
    public static final int abc_search_view_preferred_height = 2131427476;
    public static final int abc_search_view_preferred_width = 2131427477;
    public static final int abc_seekbar_track_background_height_material = 2131427478;
    public static final int abc_seekbar_track_progress_height_material = 2131427479;
    public static final int abc_select_dialog_padding_start_material = 2131427480;
    public static final int abc_switch_padding = 2131427431;
    public static final int abc_text_size_body_1_material = 2131427481;
    public static final int abc_text_size_body_2_material = 2131427482;
    public static final int abc_text_size_button_material = 2131427483;
    public static final int abc_text_size_caption_material = 2131427484;
    public static final int abc_text_size_display_1_material = 2131427485;
    public static final int abc_text_size_display_2_material = 2131427486;
    public static final int abc_text_size_display_3_material = 2131427487;
    public static final int abc_text_size_display_4_material = 2131427488;
    public static final int abc_text_size_headline_material = 2131427489;
    public static final int abc_text_size_large_material = 2131427490;
    public static final int abc_text_size_medium_material = 2131427491;
    public static final int abc_text_size_menu_header_material = 2131427492;
    public static final int abc_text_size_menu_material = 2131427493;
    public static final int abc_text_size_small_material = 2131427494;
    public static final int abc_text_size_subhead_material = 2131427495;
    public static final int abc_text_size_subtitle_material_toolbar = 2131427400;
    public static final int abc_text_size_title_material = 2131427496;
    public static final int abc_text_size_title_material_toolbar = 2131427401;
    /**
     * Names that differ in one word still get unrelated numbers: this field holds 2131427435 and
     * the next holds 2131427499. Code that tries to reach one field from another by adding an
     * offset would land on a different, unrelated constant.
     */
    public static final int activity_horizontal_margin = 2131427435;
    public static final int activity_vertical_margin = 2131427499;
    public static final int ad_item_marging_left = 2131427500;
    public static final int ad_item_marging_right = 2131427501;
    public static final int ad_item_marging_top = 2131427502;
    public static final int ad_item_top_height = 2131427503;
    public static final int ad_logo_height = 2131427504;
    public static final int ad_logo_width = 2131427505;
    public static final int android_folder_icon_margin = 2131427509;
    public static final int anim_decoration_height = 2131427364;
    public static final int anim_decoration_with = 2131427365;
    public static final int anim_zoom_height = 2131427366;
    public static final int anim_zoom_width = 2131427367;
    public static final int app_background_size = 2131427338;
    public static final int app_icon_bigsize = 2131427339;
    public static final int app_icon_size = 2131427340;
    public static final int banner_ad_btn_height = 2131427510;
    public static final int banner_ad_btn_maring_right = 2131427511;
    public static final int banner_ad_btn_maring_top_bottom = 2131427512;
    public static final int banner_ad_btn_text_size = 2131427513;
    public static final int banner_ad_btn_width = 2131427514;
    public static final int banner_ad_close_margin_bottom = 2131427515;
    public static final int banner_ad_close_margin_right = 2131427516;
    public static final int banner_ad_close_margin_top = 2131427517;
    public static final int banner_ad_desc_margin_bottom = 2131427518;
    public static final int banner_ad_desc_margin_top = 2131427519;
    public static final int banner_ad_desc_text_size = 2131427520;
    public static final int banner_ad_has_close_height = 2131427521;
    public static final int banner_ad_height = 2131427522;
    public static final int banner_ad_icon_margin_left_right = 2131427523;
    public static final int banner_ad_icon_margin_top_bottom = 2131427524;
    public static final int banner_ad_icon_width_height = 2131427525;
    public static final int banner_ad_layout_title_desc_margin_right = 2131427526;
    public static final int banner_ad_loading_desc_margin_top = 2131427527;
    public static final int banner_ad_loading_height = 2131427528;
    public static final int banner_ad_loading_icon_margin_top = 2131427529;
    public static final int banner_ad_loading_margin_bottom = 2131427530;
    public static final int banner_ad_loading_padding_left_right = 2131427531;
    public static final int banner_ad_loading_text_size = 2131427532;
    public static final int banner_ad_loading_width = 2131427533;
    public static final int banner_ad_title_margin_top = 2131427534;
    public static final int banner_ad_title_text_size = 2131427535;
    public static final int bottommenu_height = 2131427536;
    public static final int button_bar_height = 2131427341;
    public static final int cardview_compat_inset_shadow = 2131427537;
    public static final int cardview_default_elevation = 2131427538;
    public static final int cardview_default_radius = 2131427539;
    public static final int celllayout_preview_margin = 2131427540;
    public static final int charge_level_view_height = 2131427371;
    public static final int charge_level_view_icon_size = 2131427372;
    public static final int com_facebook_auth_dialog_corner_radius = 2131427546;
    public static final int com_facebook_auth_dialog_corner_radius_oversized = 2131427547;
    public static final int com_facebook_button_corner_radius = 2131427548;
    public static final int com_facebook_button_login_corner_radius = 2131427549;
    public static final int com_facebook_likeboxcountview_border_radius = 2131427550;
    public static final int com_facebook_likeboxcountview_border_width = 2131427551;
    public static final int com_facebook_likeboxcountview_caret_height = 2131427552;
    public static final int com_facebook_likeboxcountview_caret_width = 2131427553;
    public static final int com_facebook_likeboxcountview_text_padding = 2131427554;
    public static final int com_facebook_likeboxcountview_text_size = 2131427555;
    public static final int com_facebook_likeview_edge_padding = 2131427556;
    public static final int com_facebook_likeview_internal_padding = 2131427557;
    public static final int com_facebook_likeview_text_size = 2131427558;
    public static final int com_facebook_profilepictureview_preset_size_large = 2131427559;
    public static final int com_facebook_profilepictureview_preset_size_normal = 2131427560;
    public static final int com_facebook_profilepictureview_preset_size_small = 2131427561;
    public static final int common_loading_view_ball_radius = 2131427562;
    public static final int common_loading_view_path_circle_radius = 2131427563;
    public static final int compat_button_inset_horizontal_material = 2131427564;
    public static final int compat_button_inset_vertical_material = 2131427565;
    public static final int compat_button_padding_horizontal_material = 2131427566;
    public static final int compat_button_padding_vertical_material = 2131427567;
    public static final int compat_control_corner_material = 2131427568;
    public static final int content_item_height = 2131427569;
    public static final int default_launcher_icon_text_size = 2131427570;
    public static final int delete_zone_padding = 2131427571;
    public static final int design_appbar_elevation = 2131427573;
    public static final int design_bottom_navigation_active_item_max_width = 2131427574;
    public static final int design_bottom_navigation_active_text_size = 2131427575;
    public static final int design_bottom_navigation_elevation = 2131427576;
    public static final int design_bottom_navigation_height = 2131427577;
    public static final int design_bottom_navigation_item_max_width = 2131427578;
    public static final int design_bottom_navigation_item_min_width = 2131427579;
    public static final int design_bottom_navigation_margin = 2131427580;
    public static final int design_bottom_navigation_shadow_height = 2131427581;
    public static final int design_bottom_navigation_text_size = 2131427582;
    public static final int design_bottom_sheet_modal_elevation = 2131427583;
    public static final int design_bottom_sheet_peek_height_min = 2131427584;
    public static final int design_fab_border_width = 2131427585;
    public static final int design_fab_elevation = 2131427586;
    public static final int design_fab_image_size = 2131427587;
    public static final int design_fab_size_mini = 2131427588;
    public static final int design_fab_size_normal = 2131427589;
    public static final int design_fab_translation_z_pressed = 2131427590;
    public static final int design_navigation_elevation = 2131427591;
    public static final int design_navigation_icon_padding = 2131427592;
    public static final int design_navigation_icon_size = 2131427593;
    public static final int design_navigation_max_width = 2131427422;
    public static final int design_navigation_padding_bottom = 2131427594;
    public static final int design_navigation_separator_vertical_padding = 2131427595;
    public static final int design_snackbar_action_inline_max_width = 2131427423;
    public static final int design_snackbar_background_corner_radius = 2131427424;
    public static final int design_snackbar_elevation = 2131427596;
    public static final int design_snackbar_extra_spacing_horizontal = 2131427425;
    public static final int design_snackbar_max_width = 2131427426;
    public static final int design_snackbar_min_width = 2131427427;
    public static final int design_snackbar_padding_horizontal = 2131427597;
    public static final int design_snackbar_padding_vertical = 2131427598;
    public static final int design_snackbar_padding_vertical_2lines = 2131427428;
    public static final int design_snackbar_text_size = 2131427599;
    public static final int design_tab_max_width = 2131427600;
    public static final int design_tab_scrollable_min_width = 2131427429;
    public static final int design_tab_text_size = 2131427601;
    public static final int design_tab_text_size_2line = 2131427602;
    public static final int dialog_bottom_layout_height = 2131427603;
    public static final int dialog_bottom_layout_height_40 = 2131427604;
    public static final int dialog_top_layout_height = 2131427605;
    public static final int dialog_top_layout_height_40 = 2131427606;
    public static final int disabled_alpha_material_dark = 2131427607;
    public static final int disabled_alpha_material_light = 2131427608;
    /**
     * The order matches character codes, not dictionary order. The digit in wall2 (code 50) sorts
     * before the underscore in wall_ (code 95), so every wall2 field comes before the first wall_
     * field at the item_des_line_spacing_extra entry.
     */
    public static final int duapps_ad_offer_wall2_header_height = 2131427613;
    public static final int duapps_ad_offer_wall2_item_btn_text_size = 2131427614;
    public static final int duapps_ad_offer_wall2_item_desc_text_size = 2131427615;
    public static final int duapps_ad_offer_wall2_item_title_text_size = 2131427616;
    public static final int duapps_ad_offer_wall2_tab_height = 2131427617;
    public static final int duapps_ad_offer_wall2_tab_text_size = 2131427618;
    public static final int duapps_ad_offer_wall2_title_text_size = 2131427619;
    public static final int duapps_ad_offer_wall2_topic_4_item_icon_margin = 2131427620;
    public static final int duapps_ad_offer_wall2_topic_4_item_margin = 2131427621;
    public static final int duapps_ad_offer_wall2_topic_4_item_title_height = 2131427622;
    public static final int duapps_ad_offer_wall2_topic_4_padding = 2131427623;
    public static final int duapps_ad_offer_wall2_topic_6_item_icon_margin = 2131427624;
    public static final int duapps_ad_offer_wall2_topic_6_item_margin = 2131427625;
    public static final int duapps_ad_offer_wall2_topic_6_item_title_height = 2131427626;
    public static final int duapps_ad_offer_wall2_topic_6_padding = 2131427627;
    public static final int duapps_ad_offer_wall2_topic_banner_height = 2131427628;
    public static final int duapps_ad_offer_wall2_topic_banner_img_height = 2131427629;
    public static final int duapps_ad_offer_wall2_topic_banner_padding = 2131427630;
    public static final int duapps_ad_offer_wall2_topic_list_item_icon_margin = 2131427631;
    public static final int duapps_ad_offer_wall2_topic_list_item_icon_size = 2131427632;
    public static final int duapps_ad_offer_wall2_topic_list_item_margin = 2131427633;
    public static final int duapps_ad_offer_wall2_topic_list_padding = 2131427634;
    public static final int duapps_ad_offer_wall2_topic_text_size = 2131427635;
    public static final int duapps_ad_offer_wall_item_des_line_spacing_extra = 2131427636;
    public static final int duapps_ad_offer_wall_item_icon_height = 2131427637;
    public static final int duapps_ad_offer_wall_item_icon_width = 2131427638;
    public static final int duapps_ad_offer_wall_loading_height = 2131427639;
    public static final int duapps_ad_offer_wall_loading_pb_size = 2131427640;
    public static final int duapps_ad_offer_wall_loading_tip_margin_bottom = 2131427641;
    public static final int duapps_ad_offer_wall_loading_tip_margin_top = 2131427642;
    public static final int duapps_ad_offer_wall_loading_tip_text_size = 2131427643;
    public static final int duapps_ad_offer_wall_more_footer_right_margin = 2131427644;
    public static final int duapps_ad_offer_wall_more_footer_text_size = 2131427645;
    public static final int folder_icon_margin = 2131427648;
    public static final int frame_viewpager_tab_selected_textsize = 2131427649;
    public static final int frame_viewpager_tab_textsize = 2131427650;
    public static final int highlight_alpha_material_colored = 2131427652;
    public static final int highlight_alpha_material_dark = 2131427653;
    public static final int highlight_alpha_material_light = 2131427654;
    public static final int hint_alpha_material_dark = 2131427655;
    public static final int hint_alpha_material_light = 2131427656;
    public static final int hint_pressed_alpha_material_dark = 2131427657;
    public static final int hint_pressed_alpha_material_light = 2131427658;
    /**
     * Fields that share a prefix can still sit far apart in value. This one holds 2131427373 and
     * the next holds 2131427374, but the close_size field two lines down jumps to 2131427659.
     */
    public static final int interstitial_action_height_big = 2131427373;
    public static final int interstitial_action_height_normal = 2131427374;
    public static final int interstitial_close_size = 2131427659;
    public static final int interstitial_land_media_content_height = 2131427660;
    public static final int interstitial_normal_card_x_line_length = 2131427661;
    public static final int interstitial_normal_land_card_btn_margin = 2131427662;
    public static final int interstitial_normal_land_card_btn_max_width = 2131427663;
    public static final int interstitial_normal_land_card_content_height = 2131427664;
    public static final int interstitial_normal_land_card_land_margin = 2131427665;
    public static final int interstitial_normal_land_card_land_margin_negative = 2131427666;
    public static final int interstitial_normal_land_card_min_width = 2131427667;
    public static final int interstitial_normal_land_card_port_margin = 2131427668;
    public static final int interstitial_normal_land_card_x_line_margin_top = 2131427669;
    public static final int interstitial_normal_land_card_x_margin_top = 2131427670;
    public static final int interstitial_normal_port_card_content_margin = 2131427671;
    public static final int interstitial_normal_port_card_icon_size = 2131427672;
    public static final int interstitial_normal_port_card_margin = 2131427673;
    public static final int interstitial_normal_port_card_padding = 2131427674;
    public static final int interstitial_normal_port_card_x_line_margin_end = 2131427675;
    public static final int interstitial_normal_port_card_x_margin_end = 2131427676;
    public static final int interstitial_screen_land_btn_max_width = 2131427677;
    public static final int interstitial_screen_land_btn_padding = 2131427375;
    public static final int interstitial_screen_land_close_margin = 2131427678;
    public static final int interstitial_screen_land_content_height = 2131427679;
    public static final int interstitial_screen_land_content_padding = 2131427376;
    public static final int interstitial_screen_land_icon_margin = 2131427377;
    public static final int interstitial_screen_land_icon_size = 2131427680;
    public static final int interstitial_screen_port_close_margin = 2131427681;
    public static final int interstitial_screen_port_content_margin = 2131427682;
    public static final int interstitial_screen_port_icon_size = 2131427683;
    public static final int interstitial_screen_port_star_margin = 2131427684;
    public static final int interstitial_screen_port_star_size = 2131427685;
    public static final int interstitial_text_size_btn = 2131427378;
    public static final int interstitial_text_size_desc = 2131427379;
    public static final int interstitial_text_size_title = 2131427380;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131427686;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131427687;
    public static final int item_touch_helper_swipe_escape_velocity = 2131427688;
    public static final int launcher_linelight_light_height = 2131427343;
    public static final int launcher_menu_sys_settings_font_size = 2131427694;
    public static final int launcher_menu_sys_settings_icon_size = 2131427695;
    public static final int launcher_search_bar_Padding = 2131427383;
    public static final int maindock_max_cell_size = 2131427702;
    public static final int maindock_min_cell_size = 2131427703;
    public static final int min_padding = 2131427704;
    public static final int myfile_photo_category_height = 2131427707;
    public static final int myfile_photo_category_width = 2131427708;
    public static final int myfile_photo_height = 2131427709;
    public static final int myfile_photo_width = 2131427710;
    public static final int myfile_top_view_margin = 2131427711;
    public static final int myphone_bottom_content = 2131427712;
    public static final int myphone_checkbox_height = 2131427713;
    public static final int myphone_common_tab_height = 2131427714;
    public static final int myphone_info_view_image_size = 2131427386;
    public static final int myphone_info_view_margin_top = 2131427387;
    public static final int myphone_item_icon = 2131427715;
    public static final int myphone_item_little_text_size = 2131427716;
    public static final int myphone_item_padding = 2131427717;
    public static final int myphone_item_text_size = 2131427718;
    public static final int myphone_margin_left = 2131427719;
    public static final int myphone_ring_setting_dialog_height = 2131427720;
    public static final int myphone_title_bottom_text_size = 2131427721;
    public static final int myphone_title_bottom_text_size1 = 2131427722;
    public static final int myphone_title_line = 2131427723;
    public static final int myphone_title_line_margin_top = 2131427724;
    public static final int myphone_title_margin_top = 2131427725;
    public static final int myphone_title_text_size = 2131427726;
    public static final int myphone_top_content = 2131427727;
    public static final int myphone_top_content1 = 2131427728;
    public static final int myphone_tv_btn_text_size = 2131427729;
    public static final int myphone_wallpaper_crop_scroll_height = 2131427730;
    public static final int myphone_wallpaper_crop_scroll_width = 2131427731;
    public static final int myphone_wp_crop_select_text_size = 2131427732;
    public static final int navigation_favorite_grid_item_bottompadding = 2131427733;
    public static final int navigation_favorite_grid_item_height = 2131427734;
    public static final int navigation_favorite_grid_item_toppadding = 2131427735;
    public static final int nine_grid_anim_gap = 2131427737;
    public static final int nine_grid_anim_item_size = 2131427738;
    public static final int nine_grid_anim_y_distance = 2131427739;
    public static final int normal_app_icon_size = 2131427740;
    public static final int notification_action_icon_size = 2131427741;
    public static final int notification_action_text_size = 2131427742;
    public static final int notification_big_circle_margin = 2131427743;
    public static final int notification_content_margin_start = 2131427432;
    public static final int notification_large_icon_height = 2131427744;
    public static final int notification_large_icon_width = 2131427745;
    public static final int notification_main_column_padding_top = 2131427433;
    public static final int notification_media_narrow_margin = 2131427434;
    public static final int notification_right_icon_size = 2131427746;
    public static final int notification_right_side_padding_top = 2131427430;
    public static final int notification_small_icon_background_padding = 2131427747;
    public static final int notification_small_icon_size_as_large = 2131427748;
    public static final int notification_subtext_size = 2131427749;
    public static final int notification_top_pad = 2131427750;
    public static final int notification_top_pad_large_text = 2131427751;
    public static final int popshortcut_menu_height = 2131427436;
    public static final int popshortcut_menu_width = 2131427756;
    public static final int readme_viewpager_tab_textsize = 2131427761;
    public static final int scene_preview_item_height = 2131427762;
    public static final int scene_preview_item_width = 2131427763;
    public static final int scene_topmenu_height = 2131427764;
    public static final int scene_topmenu_item_space = 2131427765;
    public static final int setting_category_title_size = 2131427767;
    public static final int setting_summary_size = 2131427768;
    public static final int setting_title_size = 2131427769;
    public static final int shortcutmenu_offset_screen = 2131427770;
    public static final int show_navigation_ex = 2131427771;
    public static final int show_navigation_height = 2131427772;
    public static final int text_drawpadding = 2131427774;
    /**
     * Holds 2131427337, one of the lowest values in the class, even though its name sorts near the
     * end. Value and name order are independent.
     */
    public static final int text_size = 2131427337;
    public static final int title_texture_width = 2131427777;
    public static final int tooltip_corner_radius = 2131427778;
    public static final int tooltip_horizontal_padding = 2131427779;
    public static final int tooltip_margin = 2131427780;
    public static final int tooltip_precise_anchor_extra_offset = 2131427781;
    public static final int tooltip_precise_anchor_threshold = 2131427782;
    public static final int tooltip_vertical_padding = 2131427783;
    public static final int tooltip_y_offset_non_touch = 2131427784;
    public static final int tooltip_y_offset_touch = 2131427785;
    public static final int trigger_ad_card_blur_radius = 2131427787;
    public static final int trigger_ad_card_close_size = 2131427788;
    public static final int trigger_ad_card_margin = 2131427789;
    public static final int trigger_ad_card_margin_boundry = 2131427790;
    public static final int trigger_ad_card_radius = 2131427791;
    public static final int trigger_ad_card_transx = 2131427792;
    public static final int trigger_ad_card_transy = 2131427793;
    public static final int trigger_ad_content_margin = 2131427794;
    public static final int trigger_ad_height_big = 2131427795;
    public static final int trigger_ad_icon_size = 2131427796;
    public static final int trigger_ad_star_margin = 2131427797;
    public static final int trigger_ad_star_size = 2131427798;
    public static final int trigger_ad_text_size_btn = 2131427799;
    public static final int trigger_ad_text_size_desc = 2131427800;
    public static final int trigger_ad_text_size_title = 2131427801;
    public static final int trigger_box_bottom_translationx = 2131427802;
    public static final int trigger_box_bottom_translationy = 2131427803;
    public static final int trigger_box_bottom_translationyy = 2131427804;
    public static final int trigger_box_halo1_translationx = 2131427805;
    public static final int trigger_box_halo2_translationx = 2131427806;
    public static final int trigger_box_halo5_translationx = 2131427807;
    public static final int trigger_box_halo6_translationx = 2131427808;
    public static final int trigger_box_sunshine_translationyy = 2131427809;
    public static final int trigger_box_top_translationx = 2131427810;
    public static final int trigger_box_top_translationy = 2131427811;
    /**
     * Holds 2131427848, while the field before it holds 2131427811. No field in the class takes a
     * value from 2131427812 to 2131427847, so the values are not a gap-free run.
     */
    public static final int viewpager_tab_more_item = 2131427848;
    public static final int weather_pull_refresh_view_height = 2131427851;
    public static final int weather_pull_refresh_view_height_margin_for_hide = 2131427852;
    public static final int weather_refresh_view_translate_min = 2131427853;
    public static final int weather_refresh_view_translate_stop = 2131427854;
    public static final int weather_view_details_height = 2131427855;
    public static final int weather_view_drop_water_translate_y = 2131427856;
    public static final int weather_view_find_city_top_bar_height = 2131427857;
    public static final int weather_view_five_forecast_padding_bottom = 2131427858;
    public static final int weather_view_forecast_num_area = 2131427859;
    public static final int weather_view_forecast_offset_vertical_margin = 2131427860;
    public static final int weather_view_forecast_radius = 2131427861;
    public static final int weather_view_forecast_text_move = 2131427862;
    public static final int weather_view_forecast_text_size = 2131427863;
    /**
     * Holds 2131427413, far below its neighbours, which sit in the 2131427860s. Within one prefix
     * group, the values still do not follow the listing order.
     */
    public static final int weather_view_main_realtime_temp_text_size = 2131427413;
    public static final int weather_view_one_cube_margin = 2131427864;
    public static final int weather_view_sun_circle_radius = 2131427865;
    public static final int weather_view_sun_circle_radius_dis = 2131427866;
    public static final int weather_view_sun_circle_radius_inner = 2131427867;
    public static final int weather_view_sun_padding = 2131427868;
    public static final int weather_view_sun_stroke_width = 2131427869;
    /**
     * The camelCase names sort before the workspace_ names because an uppercase letter such as E
     * (code 69) or S (code 83) has a lower code than the underscore (code 95). Lowercase letters
     * have higher codes than the underscore, so they sort after it.
     */
    public static final int workspaceEndPadding = 2131427344;
    public static final int workspaceStartPadding = 2131427397;
    public static final int workspace_spring_lightbar_height = 2131427870;
    /**
     * Holds 2131427871, the largest value in the class. Every value is positive and well below
     * Integer.MAX_VALUE (2147483647), so each literal fits in an int without overflow.
     */
    public static final int workspace_spring_lightbar_toppadding = 2131427871;
}
