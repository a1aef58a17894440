/*
 * Holds the IDs of array resources, each read at run time through the app's Resources, for example
 * with getStringArray or obtainTypedArray depending on how the array is defined. All share the
 * 0x7f0a prefix, placing them in type 0x0a; as with any static final int constant, callers compile
 * in the value itself, so a changed ID takes effect only after they are rebuilt.
 */
package com.dalneno.android.launcher91;

/**
 * Wrapper class for the resources.
 */
public final class R$array {
    /**
     * Worked example: 0x7f0a0000 splits into package byte 0x7f, type byte 0x0a and entry index 0,
     * the first array.
     */
    public static final int calendar_dynamic_icon_a_week = 0x7f0a0000;
    public static final int class_folder_id = 0x7f0a0001;
    public static final int class_folder_name = 0x7f0a0002;
    public static final int cleaner_widget_bubble_tip_array = 0x7f0a0003;
    public static final int cleaner_widget_clean_result_tip_array = 0x7f0a0004;
    /**
     * Indexes are not in name order here: date_day jumps to 0x28 while drawer_app_sort_rule right
     * after it is 0x05, so no constant can be found by counting lines or adding an offset.
     */
    public static final int date_day = 0x7f0a0028;
    public static final int date_month = 0x7f0a0029;
    public static final int drawer_app_sort_rule = 0x7f0a0005;
    public static final int location_exclude_list = 0x7f0a002a;
    public static final int myphone_battery_intelligent_week = 0x7f0a0006;
    public static final int pid_interstitial = 0x7f0a002b;
    public static final int scene_select_dialog_operate_type_0 = 0x7f0a0007;
    public static final int scene_select_dialog_operate_type_1 = 0x7f0a0008;
    public static final int scene_select_dialog_operate_type_2 = 0x7f0a0009;
    public static final int scene_select_dialog_operate_type_3 = 0x7f0a000a;
    public static final int search_guide = 0x7f0a000b;
    public static final int settings_common_effects_drawer_array = 0x7f0a000c;
    public static final int settings_common_effects_drawer_drawable = 0x7f0a002c;
    public static final int settings_common_effects_drawer_scroll_array = 0x7f0a000d;
    public static final int settings_common_effects_drawer_value = 0x7f0a000e;
    public static final int settings_common_effects_screen_array = 0x7f0a000f;
    public static final int settings_common_effects_screen_drawable = 0x7f0a002d;
    public static final int settings_launcher_countxy_array = 0x7f0a0010;
    public static final int settings_launcher_countxy_value = 0x7f0a0011;
    public static final int settings_launcher_screen_countxy_array = 0x7f0a0012;
    public static final int settings_launcher_screen_countxy_value = 0x7f0a0013;
    public static final int settings_particle_effects_screen_array = 0x7f0a0014;
    public static final int settings_particle_effects_screen_drawable = 0x7f0a002e;
    public static final int settings_particle_effects_screen_value = 0x7f0a002f;
    public static final int settings_personal_double_gesture_menu_entities_down = 0x7f0a0015;
    public static final int settings_personal_folder_style_array = 0x7f0a0016;
    public static final int settings_personal_folder_style_value = 0x7f0a0017;
    public static final int settings_personal_gesture_menu_entities_down = 0x7f0a0018;
    public static final int settings_personal_gesture_menu_entities_up = 0x7f0a0019;
    public static final int settings_personal_gesture_menu_keys = 0x7f0a001a;
    public static final int suggestion_folder_name = 0x7f0a001b;
    /**
     * The out-of-sequence values run from 0x27 to 0x31, and together with 0x00 to 0x26 every index
     * from 0 to 49 is used exactly once, giving 50 distinct array IDs.
     */
    public static final int top_menu_sign_array = 0x7f0a0030;
    public static final int top_menu_sign_date_array = 0x7f0a0031;
    public static final int ts_discover_view_pager_tab = 0x7f0a001c;
    public static final int ts_local_nav_bar_labels = 0x7f0a001d;
    public static final int ts_ls_view_pager_tab = 0x7f0a001e;
    public static final int ts_nav_bar_labels = 0x7f0a001f;
    public static final int ts_search_nav_bar_labels = 0x7f0a0020;
    public static final int ts_theme_view_pager_tab = 0x7f0a0021;
    public static final int ts_wp_view_pager_tab = 0x7f0a0022;
    public static final int wallpapers = 0x7f0a0027;
    public static final int weather_type_convert_icon_index = 0x7f0a0023;
    public static final int weather_type_convert_texts = 0x7f0a0024;
    public static final int weather_view_sun_moon_descriptions = 0x7f0a0025;
    /**
     * The highest in-sequence index, 0x26 (38), belongs to this last constant, while the largest
     * index overall, 0x31, is top_menu_sign_date_array.
     */
    public static final int widget_variety_operate_custom_template = 0x7f0a0026;

}
