/*
 * Maps each animation resource name to the 32-bit integer ID Android uses to look it up, so code
 * can pass a name such as fade_in_fast to an API like AnimationUtils.loadAnimation instead of a
 * raw number. Every constant is a compile-time constant, so javac copies its value into each class
 * that reads it; if an ID here changes, those classes must be recompiled or they keep the old
 * number. Only the IDs live here; the animations themselves come from the packaged resources at
 * run time.
 */
package com.dalneno.android.launcher91;

/**
 * Wrapper class for the resources.
 */
public final class R$anim {
    /**
     * Each ID packs three parts: the top byte 0x7f marks the application's own package, the next
     * byte 0x04 is the type shared by every animation here, and the low 16 bits are the entry
     * index, so 0x7f040000 is entry 0.
     */
    public static final int abc_fade_in = 0x7f040000;
    public static final int abc_fade_out = 0x7f040001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f040002;
    public static final int abc_popup_enter = 0x7f040003;
    public static final int abc_popup_exit = 0x7f040004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f040005;
    public static final int abc_slide_in_bottom = 0x7f040006;
    public static final int abc_slide_in_top = 0x7f040007;
    public static final int abc_slide_out_bottom = 0x7f040008;
    public static final int abc_slide_out_top = 0x7f040009;
    /**
     * Entry indexes rise by one per constant in name order with no gaps, so activity_anim_out at
     * 0x0a is entry 10, the eleventh animation.
     */
    public static final int activity_anim_out = 0x7f04000a;
    public static final int activity_finish_anim_in = 0x7f04000b;
    public static final int activity_in_from_right = 0x7f04000c;
    public static final int activity_start_anim_in = 0x7f04000d;
    public static final int activity_stay_in = 0x7f04000e;
    public static final int ad_anim_hide_loading = 0x7f04000f;
    public static final int ad_anim_shoal1 = 0x7f040010;
    public static final int ad_anim_shoal2 = 0x7f040011;
    public static final int ad_anim_show_ad = 0x7f040012;
    public static final int ad_anim_submarine1 = 0x7f040013;
    public static final int ad_anim_submarine2 = 0x7f040014;
    public static final int ad_dialog_in_alpha = 0x7f040015;
    public static final int ad_dialog_out_alpha = 0x7f040016;
    public static final int banner_enter_bottom = 0x7f040017;
    public static final int banner_leave_top = 0x7f040018;
    public static final int battery_cleaner_rotate = 0x7f040019;
    public static final int cleaner_deep_dialog_in_alpha = 0x7f04001a;
    public static final int cleaner_deep_dialog_out_alpha = 0x7f04001b;
    public static final int cleaner_dialog_in_alpha = 0x7f04001c;
    public static final int cleaner_dialog_out_alpha = 0x7f04001d;
    public static final int cycle_7 = 0x7f04001e;
    public static final int design_bottom_sheet_slide_in = 0x7f04001f;
    public static final int design_bottom_sheet_slide_out = 0x7f040020;
    public static final int design_fab_in = 0x7f040021;
    public static final int design_fab_out = 0x7f040022;
    public static final int design_snackbar_in = 0x7f040023;
    public static final int design_snackbar_out = 0x7f040024;
    public static final int duapps_ad_offer_wall_indeterminate_rotate = 0x7f040025;
    public static final int fade_in_fast = 0x7f040026;
    public static final int fade_in_slow = 0x7f040027;
    public static final int fade_out_fast = 0x7f040028;
    public static final int launcher_hotword_rotate = 0x7f040029;
    public static final int launcher_search_bar_anim = 0x7f04002a;
    public static final int mobo_dialog_animation_in = 0x7f04002b;
    public static final int mobo_dialog_animation_out = 0x7f04002c;
    /**
     * The twelve popshortcutmenu IDs happen to sit in a run where each shrink value is its grow
     * counterpart plus 6 (0x2d to 0x33), but the numbers are assigned by the resource build, so
     * pick an animation by name rather than by offset.
     */
    public static final int popshortcutmenu_grow_from_bottom = 0x7f04002d;
    public static final int popshortcutmenu_grow_from_bottomleft_to_topright = 0x7f04002e;
    public static final int popshortcutmenu_grow_from_bottomright_to_topleft = 0x7f04002f;
    public static final int popshortcutmenu_grow_from_top = 0x7f040030;
    public static final int popshortcutmenu_grow_from_topleft_to_bottomright = 0x7f040031;
    public static final int popshortcutmenu_grow_from_topright_to_bottomleft = 0x7f040032;
    public static final int popshortcutmenu_shrink_from_bottom = 0x7f040033;
    public static final int popshortcutmenu_shrink_from_bottomleft_to_topright = 0x7f040034;
    public static final int popshortcutmenu_shrink_from_bottomright_to_topleft = 0x7f040035;
    public static final int popshortcutmenu_shrink_from_top = 0x7f040036;
    public static final int popshortcutmenu_shrink_from_topleft_to_bottomright = 0x7f040037;
    public static final int popshortcutmenu_shrink_from_topright_to_bottomleft = 0x7f040038;
    public static final int popup_drawer_menu_enter = 0x7f040039;
    public static final int popup_drawer_menu_exit = 0x7f04003a;
    public static final int popup_drawer_search_box_enter = 0x7f04003b;
    public static final int popup_drawer_search_box_exit = 0x7f04003c;
    /**
     * Because order follows names, not pairs, popup_enter_dropdown falls between popup_enter
     * (0x3d) and popup_exit (0x3f), so enter and exit IDs are not always adjacent.
     */
    public static final int popup_enter = 0x7f04003d;
    public static final int popup_enter_dropdown = 0x7f04003e;
    public static final int popup_exit = 0x7f04003f;
    public static final int popup_exit_dropdown = 0x7f040040;
    public static final int popup_top_menu_enter = 0x7f040041;
    public static final int popup_top_menu_exit = 0x7f040042;
    public static final int popupmenu_in = 0x7f040043;
    public static final int popupmenu_out = 0x7f040044;
    public static final int push_bottom_in = 0x7f040045;
    public static final int push_bottom_out = 0x7f040046;
    public static final int push_down_long_in = 0x7f040047;
    public static final int push_left_in = 0x7f040048;
    public static final int push_left_out = 0x7f040049;
    public static final int push_right_in = 0x7f04004a;
    public static final int push_right_out = 0x7f04004b;
    public static final int push_top_in = 0x7f04004c;
    public static final int push_top_out = 0x7f04004d;
    public static final int push_up_long_out = 0x7f04004e;
    /**
     * The six shake constants differ only in entry index (0x4f through 0x54); all share type byte
     * 0x04, so none can collide with an array ID (type 0x0a) or a bool ID (type 0x0d).
     */
    public static final int shake = 0x7f04004f;
    public static final int shake_center_point = 0x7f040050;
    public static final int shake_left_bottom_corner = 0x7f040051;
    public static final int shake_left_top_corner = 0x7f040052;
    public static final int shake_right_bottom_corner = 0x7f040053;
    public static final int shake_right_top_corner = 0x7f040054;
    public static final int tooltip_enter = 0x7f040055;
    public static final int tooltip_exit = 0x7f040056;
    public static final int ts_anim_enter_from_bottom = 0x7f040057;
    public static final int ts_anim_exit_from_top = 0x7f040058;
    public static final int wallpaper_widget_handle_reset_rotate = 0x7f040059;
    public static final int wallpaper_widget_handle_rotate = 0x7f04005a;
    public static final int workspace_app_enter = 0x7f04005b;
    /**
     * The last index is 0x5c, or 92, which together with entry 0 gives 93 animation IDs, one per
     * constant in this class.
     */
    public static final int zoom_enter_activity = 0x7f04005c;

}
