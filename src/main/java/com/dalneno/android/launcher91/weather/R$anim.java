/*
 * Maps each animation resource name to the integer ID that the Android resource framework uses to
 * find the compiled animation, for calls such as AnimationUtils.loadAnimation. Every value packs
 * three parts: the top byte 0x7f marks the app's own package, the next byte 0x04 marks the anim
 * type, and the low 16 bits give the entry index within that type.
 */
package com.dalneno.android.launcher91.weather;

/**
 * Holds only compile-time constants, so the Java compiler copies each value into the code that
 * reads it; if a value here changes, callers keep the old number until they are recompiled.
 */
public final class R$anim {
	/**
	 * Example: 0x7f040000 splits into package 0x7f, type 0x04 and entry 0x0000, so this is entry
	 * zero of the anim type.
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
	public static final int activity_anim_out = 0x7f04000a;
	public static final int activity_finish_anim_in = 0x7f04000b;
	/**
	 * Entry numbers jump from 0x0b to 0x0d here and again further down, so the IDs are not
	 * consecutive and code must use each named constant rather than add an offset to a base ID.
	 */
	public static final int activity_start_anim_in = 0x7f04000d;
	public static final int banner_enter_bottom = 0x7f040017;
	public static final int banner_leave_top = 0x7f040018;
	public static final int cycle_7 = 0x7f04001e;
	public static final int design_bottom_sheet_slide_in = 0x7f04001f;
	public static final int design_bottom_sheet_slide_out = 0x7f040020;
	public static final int design_fab_in = 0x7f040021;
	public static final int design_fab_out = 0x7f040022;
	public static final int design_snackbar_in = 0x7f040023;
	public static final int design_snackbar_out = 0x7f040024;
	public static final int duapps_ad_offer_wall_indeterminate_rotate = 0x7f040025;
	public static final int fade_in_slow = 0x7f040027;
	public static final int fade_out_fast = 0x7f040028;
	public static final int mobo_dialog_animation_in = 0x7f04002b;
	public static final int mobo_dialog_animation_out = 0x7f04002c;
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
	public static final int popupmenu_in = 0x7f040043;
	public static final int popupmenu_out = 0x7f040044;
	public static final int push_bottom_in = 0x7f040045;
	public static final int push_bottom_out = 0x7f040046;
	public static final int push_top_in = 0x7f04004c;
	public static final int push_top_out = 0x7f04004d;
	public static final int shake = 0x7f04004f;
	public static final int tooltip_enter = 0x7f040055;
	public static final int tooltip_exit = 0x7f040056;
	/**
	 * This is the highest entry listed, 0x5b or 91, so every ID in this class lies between
	 * 0x7f040000 and 0x7f04005b.
	 */
	public static final int workspace_app_enter = 0x7f04005b;
}
