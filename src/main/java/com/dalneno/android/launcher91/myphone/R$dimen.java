/*
 * Maps each dimension resource name to a fixed int identifier, one public static final field per
 * name, so other code can refer to a measure by a Java identifier and fetch the real value through
 * a resource lookup at runtime. There are no methods, no instances to create and no mutable state,
 * so no call order applies, and each value is a compile-time constant. Every value here begins
 * with 0x7f0b, which in the Android resource ID layout carries the package byte and the type byte,
 * leaving the low 16 bits to tell entries apart.
 */
package com.dalneno.android.launcher91.myphone;

/** Application dimension constants.
 */
public final class R$dimen {
    /**
     * Worked example of the ID layout: 0x7f0b005a splits into package byte 0x7f, type byte 0x0b
     * and entry index 0x005a, which is 90 in decimal. Fields are listed by name, not by index, so
     * the next field holds 0x005b but the one after drops to 0x0046. An ID can therefore never be
     * derived from a neighbour by adding an offset.
     */
    public static final int abc_action_bar_content_inset_material=0x7f0b005a;
    public static final int abc_action_bar_content_inset_with_nav=0x7f0b005b;
    public static final int abc_action_bar_default_height_material=0x7f0b0046;
    public static final int abc_action_bar_default_padding_end_material=0x7f0b005c;
    public static final int abc_action_bar_default_padding_start_material=0x7f0b005d;
    public static final int abc_action_bar_elevation_material=0x7f0b0070;
    public static final int abc_action_bar_icon_vertical_padding_material=0x7f0b0071;
    public static final int abc_action_bar_overflow_padding_end_material=0x7f0b0072;
    public static final int abc_action_bar_overflow_padding_start_material=0x7f0b0073;
    public static final int abc_action_bar_progress_bar_size=0x7f0b0047;
    public static final int abc_action_bar_stacked_max_height=0x7f0b0074;
    public static final int abc_action_bar_stacked_tab_max_width=0x7f0b0075;
    public static final int abc_action_bar_subtitle_bottom_margin_material=0x7f0b0076;
    public static final int abc_action_bar_subtitle_top_margin_material=0x7f0b0077;
    public static final int abc_action_button_min_height_material=0x7f0b0078;
    public static final int abc_action_button_min_width_material=0x7f0b0079;
    public static final int abc_action_button_min_width_overflow_material=0x7f0b007a;
    /**
     * 0x7f0b0000 carries the lowest entry index in this class, yet the whole value is far from
     * zero because of the 0x7f0b upper half. Every field shares that upper half, so none equals 0,
     * the value Android treats as no resource. A zero check on a variable holding one of these IDs
     * never collides with a real entry.
     */
    public static final int abc_alert_dialog_button_bar_height=0x7f0b0000;
    public static final int abc_button_inset_horizontal_material=0x7f0b007b;
    public static final int abc_button_inset_vertical_material=0x7f0b007c;
    public static final int abc_button_padding_horizontal_material=0x7f0b007d;
    public static final int abc_button_padding_vertical_material=0x7f0b007e;
    public static final int abc_cascading_menus_min_smallest_width=0x7f0b007f;
    public static final int abc_config_prefDialogWidth=0x7f0b004a;
    public static final int abc_control_corner_material=0x7f0b0080;
    public static final int abc_control_inset_material=0x7f0b0081;
    public static final int abc_control_padding_material=0x7f0b0082;
    public static final int abc_dialog_fixed_height_major=0x7f0b004b;
    public static final int abc_dialog_fixed_height_minor=0x7f0b004c;
    public static final int abc_dialog_fixed_width_major=0x7f0b004d;
    public static final int abc_dialog_fixed_width_minor=0x7f0b004e;
    public static final int abc_dialog_list_padding_bottom_no_buttons=0x7f0b0083;
    public static final int abc_dialog_list_padding_top_no_title=0x7f0b0084;
    public static final int abc_dialog_min_width_major=0x7f0b004f;
    public static final int abc_dialog_min_width_minor=0x7f0b0050;
    public static final int abc_dialog_padding_material=0x7f0b0085;
    public static final int abc_dialog_padding_top_material=0x7f0b0086;
    public static final int abc_dialog_title_divider_material=0x7f0b0087;
    /**
     * The int stored here is only a lookup key, whatever the name says about the measure. The
     * caller's lookup decides the conversion: Resources.getDimension returns the scaled float,
     * getDimensionPixelSize rounds it to whole pixels and keeps a non-zero size at least 1, and
     * getDimensionPixelOffset truncates.
     */
    public static final int abc_disabled_alpha_material_dark=0x7f0b0088;
    public static final int abc_disabled_alpha_material_light=0x7f0b0089;
    public static final int abc_dropdownitem_icon_width=0x7f0b008a;
    public static final int abc_dropdownitem_text_padding_left=0x7f0b008b;
    public static final int abc_dropdownitem_text_padding_right=0x7f0b008c;
    public static final int abc_edit_text_inset_bottom_material=0x7f0b008d;
    public static final int abc_edit_text_inset_horizontal_material=0x7f0b008e;
    public static final int abc_edit_text_inset_top_material=0x7f0b008f;
    /**
     * These initializers are constant expressions, so Java inlines the literal into any class that
     * reads the field. Changing a value here has no effect on already compiled callers until they
     * are rebuilt, and the values can serve as switch case labels.
     */
    public static final int abc_floating_window_z=0x7f0b0090;
    public static final int abc_list_item_padding_horizontal_material=0x7f0b0091;
    public static final int abc_panel_menu_list_width=0x7f0b0092;
    public static final int abc_progress_bar_height_material=0x7f0b0093;
    public static final int abc_search_view_preferred_height=0x7f0b0094;
    public static final int abc_search_view_preferred_width=0x7f0b0095;
    public static final int abc_seekbar_track_background_height_material=0x7f0b0096;
    public static final int abc_seekbar_track_progress_height_material=0x7f0b0097;
    public static final int abc_select_dialog_padding_start_material=0x7f0b0098;
    public static final int abc_switch_padding=0x7f0b0067;
    public static final int abc_text_size_body_1_material=0x7f0b0099;
    public static final int abc_text_size_body_2_material=0x7f0b009a;
    public static final int abc_text_size_button_material=0x7f0b009b;
    public static final int abc_text_size_caption_material=0x7f0b009c;
    public static final int abc_text_size_display_1_material=0x7f0b009d;
    public static final int abc_text_size_display_2_material=0x7f0b009e;
    public static final int abc_text_size_display_3_material=0x7f0b009f;
    public static final int abc_text_size_display_4_material=0x7f0b00a0;
    public static final int abc_text_size_headline_material=0x7f0b00a1;
    public static final int abc_text_size_large_material=0x7f0b00a2;
    public static final int abc_text_size_medium_material=0x7f0b00a3;
    public static final int abc_text_size_menu_header_material=0x7f0b00a4;
    public static final int abc_text_size_menu_material=0x7f0b00a5;
    public static final int abc_text_size_small_material=0x7f0b00a6;
    public static final int abc_text_size_subhead_material=0x7f0b00a7;
    public static final int abc_text_size_subtitle_material_toolbar=0x7f0b0048;
    public static final int abc_text_size_title_material=0x7f0b00a8;
    public static final int abc_text_size_title_material_toolbar=0x7f0b0049;
    /**
     * Paired names do not imply paired IDs: the horizontal margin carries index 0x006b while the
     * vertical one below carries 0x00ab, 64 entries apart. Code that needs both must name each
     * field rather than compute one from the other.
     */
    public static final int activity_horizontal_margin=0x7f0b006b;
    public static final int activity_vertical_margin=0x7f0b00ab;
    public static final int android_folder_icon_margin=0x7f0b00b5;
    public static final int app_background_size=0x7f0b000a;
    public static final int app_icon_bigsize=0x7f0b000b;
    public static final int app_icon_size=0x7f0b000c;
    public static final int bottommenu_height=0x7f0b00d0;
    public static final int button_bar_height=0x7f0b000d;
    public static final int cardview_compat_inset_shadow=0x7f0b00d1;
    public static final int cardview_default_elevation=0x7f0b00d2;
    public static final int cardview_default_radius=0x7f0b00d3;
    public static final int celllayout_preview_margin=0x7f0b00d4;
    /**
     * The com_facebook_ entries run from index 0x00da to 0x00e9 without a break, but only because
     * their names sort together. The consecutive indexes are a property of this listing, not a
     * rule the code enforces.
     */
    public static final int com_facebook_auth_dialog_corner_radius=0x7f0b00da;
    public static final int com_facebook_auth_dialog_corner_radius_oversized=0x7f0b00db;
    public static final int com_facebook_button_corner_radius=0x7f0b00dc;
    public static final int com_facebook_button_login_corner_radius=0x7f0b00dd;
    public static final int com_facebook_likeboxcountview_border_radius=0x7f0b00de;
    public static final int com_facebook_likeboxcountview_border_width=0x7f0b00df;
    public static final int com_facebook_likeboxcountview_caret_height=0x7f0b00e0;
    public static final int com_facebook_likeboxcountview_caret_width=0x7f0b00e1;
    public static final int com_facebook_likeboxcountview_text_padding=0x7f0b00e2;
    public static final int com_facebook_likeboxcountview_text_size=0x7f0b00e3;
    public static final int com_facebook_likeview_edge_padding=0x7f0b00e4;
    public static final int com_facebook_likeview_internal_padding=0x7f0b00e5;
    public static final int com_facebook_likeview_text_size=0x7f0b00e6;
    public static final int com_facebook_profilepictureview_preset_size_large=0x7f0b00e7;
    public static final int com_facebook_profilepictureview_preset_size_normal=0x7f0b00e8;
    public static final int com_facebook_profilepictureview_preset_size_small=0x7f0b00e9;
    public static final int common_loading_view_ball_radius=0x7f0b00ea;
    public static final int common_loading_view_path_circle_radius=0x7f0b00eb;
    public static final int compat_button_inset_horizontal_material=0x7f0b00ec;
    public static final int compat_button_inset_vertical_material=0x7f0b00ed;
    public static final int compat_button_padding_horizontal_material=0x7f0b00ee;
    public static final int compat_button_padding_vertical_material=0x7f0b00ef;
    public static final int compat_control_corner_material=0x7f0b00f0;
    public static final int default_launcher_icon_text_size=0x7f0b00f2;
    public static final int delete_zone_padding=0x7f0b00f3;
    public static final int design_appbar_elevation=0x7f0b00f5;
    public static final int design_bottom_navigation_active_item_max_width=0x7f0b00f6;
    public static final int design_bottom_navigation_active_text_size=0x7f0b00f7;
    public static final int design_bottom_navigation_elevation=0x7f0b00f8;
    public static final int design_bottom_navigation_height=0x7f0b00f9;
    public static final int design_bottom_navigation_item_max_width=0x7f0b00fa;
    public static final int design_bottom_navigation_item_min_width=0x7f0b00fb;
    public static final int design_bottom_navigation_margin=0x7f0b00fc;
    public static final int design_bottom_navigation_shadow_height=0x7f0b00fd;
    public static final int design_bottom_navigation_text_size=0x7f0b00fe;
    public static final int design_bottom_sheet_modal_elevation=0x7f0b00ff;
    public static final int design_bottom_sheet_peek_height_min=0x7f0b0100;
    public static final int design_fab_border_width=0x7f0b0101;
    public static final int design_fab_elevation=0x7f0b0102;
    public static final int design_fab_image_size=0x7f0b0103;
    public static final int design_fab_size_mini=0x7f0b0104;
    public static final int design_fab_size_normal=0x7f0b0105;
    public static final int design_fab_translation_z_pressed=0x7f0b0106;
    public static final int design_navigation_elevation=0x7f0b0107;
    public static final int design_navigation_icon_padding=0x7f0b0108;
    public static final int design_navigation_icon_size=0x7f0b0109;
    /**
     * This entry's index 0x005e sits among neighbours in the 0x0100 range, another case where
     * order by name and order by index differ. The same happens for the snackbar entries below,
     * which mix 0x005f to 0x0064 with 0x010c to 0x010f.
     */
    public static final int design_navigation_max_width=0x7f0b005e;
    public static final int design_navigation_padding_bottom=0x7f0b010a;
    public static final int design_navigation_separator_vertical_padding=0x7f0b010b;
    public static final int design_snackbar_action_inline_max_width=0x7f0b005f;
    public static final int design_snackbar_background_corner_radius=0x7f0b0060;
    public static final int design_snackbar_elevation=0x7f0b010c;
    public static final int design_snackbar_extra_spacing_horizontal=0x7f0b0061;
    public static final int design_snackbar_max_width=0x7f0b0062;
    public static final int design_snackbar_min_width=0x7f0b0063;
    public static final int design_snackbar_padding_horizontal=0x7f0b010d;
    public static final int design_snackbar_padding_vertical=0x7f0b010e;
    public static final int design_snackbar_padding_vertical_2lines=0x7f0b0064;
    public static final int design_snackbar_text_size=0x7f0b010f;
    public static final int design_tab_max_width=0x7f0b0110;
    public static final int design_tab_scrollable_min_width=0x7f0b0065;
    public static final int design_tab_text_size=0x7f0b0111;
    public static final int design_tab_text_size_2line=0x7f0b0112;
    public static final int dialog_bottom_layout_height=0x7f0b0113;
    public static final int dialog_bottom_layout_height_40=0x7f0b0114;
    public static final int dialog_top_layout_height=0x7f0b0115;
    public static final int dialog_top_layout_height_40=0x7f0b0116;
    public static final int disabled_alpha_material_dark=0x7f0b0117;
    public static final int disabled_alpha_material_light=0x7f0b0118;
    public static final int folder_icon_margin=0x7f0b0140;
    public static final int frame_viewpager_tab_selected_textsize=0x7f0b0141;
    public static final int frame_viewpager_tab_textsize=0x7f0b0142;
    public static final int highlight_alpha_material_colored=0x7f0b0144;
    public static final int highlight_alpha_material_dark=0x7f0b0145;
    public static final int highlight_alpha_material_light=0x7f0b0146;
    public static final int hint_alpha_material_dark=0x7f0b0147;
    public static final int hint_alpha_material_light=0x7f0b0148;
    public static final int hint_pressed_alpha_material_dark=0x7f0b0149;
    public static final int hint_pressed_alpha_material_light=0x7f0b014a;
    public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f0b0166;
    public static final int item_touch_helper_swipe_escape_max_velocity=0x7f0b0167;
    public static final int item_touch_helper_swipe_escape_velocity=0x7f0b0168;
    /**
     * This entry holds index 0x000f, one of the low indexes from 0x0009 to 0x0010 that also appear
     * on text_size, the app_ entries, button_bar_height and workspaceEndPadding. A shared low
     * range says nothing about shared use.
     */
    public static final int launcher_linelight_light_height=0x7f0b000f;
    public static final int launcher_menu_sys_settings_font_size=0x7f0b016e;
    public static final int launcher_menu_sys_settings_icon_size=0x7f0b016f;
    /**
     * The capital P is part of the identifier as it stands, and Java names are case-sensitive, so
     * callers must match it exactly. The value must equal this resource's ID in the packaged
     * table, or a lookup reads some other entry or throws Resources.NotFoundException.
     */
    public static final int launcher_search_bar_Padding=0x7f0b0037;
    public static final int maindock_max_cell_size=0x7f0b0176;
    public static final int maindock_min_cell_size=0x7f0b0177;
    public static final int min_padding=0x7f0b0178;
    public static final int myfile_photo_category_height=0x7f0b017b;
    public static final int myfile_photo_category_width=0x7f0b017c;
    public static final int myfile_photo_height=0x7f0b017d;
    public static final int myfile_photo_width=0x7f0b017e;
    public static final int myfile_top_view_margin=0x7f0b017f;
    public static final int myphone_bottom_content=0x7f0b0180;
    public static final int myphone_checkbox_height=0x7f0b0181;
    public static final int myphone_common_tab_height=0x7f0b0182;
    /**
     * The two myphone_info_view entries carry 0x003a and 0x003b, consecutive like their names,
     * while the rest of the myphone_ group runs from 0x0180 to 0x0194. Each must still be
     * referenced by its own field.
     */
    public static final int myphone_info_view_image_size=0x7f0b003a;
    public static final int myphone_info_view_margin_top=0x7f0b003b;
    public static final int myphone_item_icon=0x7f0b0183;
    public static final int myphone_item_little_text_size=0x7f0b0184;
    public static final int myphone_item_padding=0x7f0b0185;
    public static final int myphone_item_text_size=0x7f0b0186;
    public static final int myphone_margin_left=0x7f0b0187;
    public static final int myphone_ring_setting_dialog_height=0x7f0b0188;
    public static final int myphone_title_bottom_text_size=0x7f0b0189;
    /**
     * The trailing 1 is part of the name and is the only thing that separates this field from the
     * one above. The two hold adjacent indexes, 0x0189 and 0x018a, and refer to distinct entries.
     */
    public static final int myphone_title_bottom_text_size1=0x7f0b018a;
    public static final int myphone_title_line=0x7f0b018b;
    public static final int myphone_title_line_margin_top=0x7f0b018c;
    public static final int myphone_title_margin_top=0x7f0b018d;
    public static final int myphone_title_text_size=0x7f0b018e;
    public static final int myphone_top_content=0x7f0b018f;
    public static final int myphone_top_content1=0x7f0b0190;
    public static final int myphone_tv_btn_text_size=0x7f0b0191;
    public static final int myphone_wallpaper_crop_scroll_height=0x7f0b0192;
    public static final int myphone_wallpaper_crop_scroll_width=0x7f0b0193;
    public static final int myphone_wp_crop_select_text_size=0x7f0b0194;
    public static final int navigation_favorite_grid_item_bottompadding=0x7f0b0195;
    public static final int navigation_favorite_grid_item_height=0x7f0b0196;
    public static final int navigation_favorite_grid_item_toppadding=0x7f0b0197;
    /**
     * The nine_grid_anim entries hold 0x0199 to 0x019b. As with every field here, the int is a
     * key, so code that reads them gets values from the lookup that can vary with device
     * configuration, not these hex numbers.
     */
    public static final int nine_grid_anim_gap=0x7f0b0199;
    public static final int nine_grid_anim_item_size=0x7f0b019a;
    public static final int nine_grid_anim_y_distance=0x7f0b019b;
    public static final int normal_app_icon_size=0x7f0b019c;
    public static final int notification_action_icon_size=0x7f0b019d;
    public static final int notification_action_text_size=0x7f0b019e;
    public static final int notification_big_circle_margin=0x7f0b019f;
    public static final int notification_content_margin_start=0x7f0b0068;
    public static final int notification_large_icon_height=0x7f0b01a0;
    public static final int notification_large_icon_width=0x7f0b01a1;
    public static final int notification_main_column_padding_top=0x7f0b0069;
    public static final int notification_media_narrow_margin=0x7f0b006a;
    public static final int notification_right_icon_size=0x7f0b01a2;
    public static final int notification_right_side_padding_top=0x7f0b0066;
    public static final int notification_small_icon_background_padding=0x7f0b01a3;
    public static final int notification_small_icon_size_as_large=0x7f0b01a4;
    public static final int notification_subtext_size=0x7f0b01a5;
    public static final int notification_top_pad=0x7f0b01a6;
    public static final int notification_top_pad_large_text=0x7f0b01a7;
    /**
     * The height and width of popshortcut_menu are far apart, at 0x006c and 0x01ac, so reading one
     * does not give the other.
     */
    public static final int popshortcut_menu_height=0x7f0b006c;
    public static final int popshortcut_menu_width=0x7f0b01ac;
    public static final int readme_viewpager_tab_textsize=0x7f0b01b1;
    public static final int scene_preview_item_height=0x7f0b01b2;
    public static final int scene_preview_item_width=0x7f0b01b3;
    public static final int scene_topmenu_height=0x7f0b01b4;
    public static final int scene_topmenu_item_space=0x7f0b01b5;
    public static final int setting_category_title_size=0x7f0b01b7;
    public static final int setting_summary_size=0x7f0b01b8;
    public static final int setting_title_size=0x7f0b01b9;
    public static final int shortcutmenu_offset_screen=0x7f0b01ba;
    public static final int show_navigation_ex=0x7f0b01bb;
    public static final int show_navigation_height=0x7f0b01bc;
    public static final int text_drawpadding=0x7f0b01be;
    /**
     * text_size, at index 0x0009, is a separate entry from default_launcher_icon_text_size,
     * myphone_item_text_size and the other size entries. Resource lookups do not fall back from
     * one name to another, so its generic name does not make it a shared default.
     */
    public static final int text_size=0x7f0b0009;
    public static final int title_texture_width=0x7f0b01c1;
    public static final int tooltip_corner_radius=0x7f0b01c2;
    public static final int tooltip_horizontal_padding=0x7f0b01c3;
    public static final int tooltip_margin=0x7f0b01c4;
    public static final int tooltip_precise_anchor_extra_offset=0x7f0b01c5;
    public static final int tooltip_precise_anchor_threshold=0x7f0b01c6;
    public static final int tooltip_vertical_padding=0x7f0b01c7;
    public static final int tooltip_y_offset_non_touch=0x7f0b01c8;
    public static final int tooltip_y_offset_touch=0x7f0b01c9;
    public static final int viewpager_tab_more_item=0x7f0b0208;
    /**
     * The camelCase names workspaceEndPadding and workspaceStartPadding sort ahead of
     * workspace_spring_ because uppercase letters come before the underscore in character order,
     * which is why they appear first. Their indexes, 0x0010 and 0x0045, follow no such order.
     */
    public static final int workspaceEndPadding=0x7f0b0010;
    public static final int workspaceStartPadding=0x7f0b0045;
    public static final int workspace_spring_lightbar_height=0x7f0b021e;
    /**
     * 0x7f0b021f is the highest index in this class. A new entry given a guessed value risks
     * clashing with an ID already in the packaged table, so values must come from that table.
     */
    public static final int workspace_spring_lightbar_toppadding=0x7f0b021f;
}
