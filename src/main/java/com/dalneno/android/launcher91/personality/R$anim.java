/*
 * Groups int constants for animations under one final class so other code can refer to each
 * animation by field name instead of a bare number. Every field is static final with a literal
 * initializer, so javac copies the value into each referencing class, and editing a number here
 * has no effect on already compiled callers until they are rebuilt. The class has no methods and
 * no state that changes at runtime.
 */
package com.dalneno.android.launcher91.personality;

/**
 * Declared final and holding nothing but constants, so it is never subclassed; the fields are
 * listed in no numeric order, so look values up by name rather than by position.
 */
public final class R$anim {
   /**
    * Values in this class run from 2130968576 to 2130968667 with gaps, and no two fields share a
    * value, so one int maps back to exactly one field when compared.
    */
   public static final int ts_anim_enter_from_bottom = 2130968663;
   public static final int abc_fade_in = 2130968576;
   public static final int abc_fade_out = 2130968577;
   public static final int activity_finish_anim_in = 2130968587;
   public static final int activity_start_anim_in = 2130968589;
   public static final int duapps_ad_offer_wall_indeterminate_rotate = 2130968613;
   public static final int fade_out_fast = 2130968616;
   public static final int ts_anim_exit_from_top = 2130968664;
   public static final int push_bottom_in = 2130968645;
   public static final int abc_slide_in_top = 2130968583;
   public static final int workspace_app_enter = 2130968667;
   public static final int popup_drawer_menu_exit = 2130968634;
   public static final int abc_popup_exit = 2130968580;
   public static final int abc_slide_out_top = 2130968585;
   public static final int ad_dialog_in_alpha = 2130968597;
   public static final int popshortcutmenu_shrink_from_topright_to_bottomleft = 2130968632;
   public static final int popshortcutmenu_shrink_from_topleft_to_bottomright = 2130968631;
   public static final int popshortcutmenu_grow_from_top = 2130968624;
   public static final int push_top_out = 2130968653;
   public static final int cycle_7 = 2130968606;
   public static final int design_bottom_sheet_slide_in = 2130968607;
   /**
    * Each popshortcutmenu grow constant pairs with the shrink constant of the same direction
    * exactly 6 higher, for example 2130968622 here and 2130968628 for
    * shrink_from_bottomleft_to_topright.
    */
   public static final int popshortcutmenu_grow_from_bottomleft_to_topright = 2130968622;
   public static final int popshortcutmenu_shrink_from_bottomleft_to_topright = 2130968628;
   public static final int shake = 2130968655;
   public static final int banner_leave_top = 2130968600;
   public static final int popshortcutmenu_grow_from_bottomright_to_topleft = 2130968623;
   public static final int design_fab_out = 2130968610;
   public static final int popshortcutmenu_shrink_from_bottomright_to_topleft = 2130968629;
   public static final int popshortcutmenu_grow_from_bottom = 2130968621;
   public static final int popup_drawer_menu_enter = 2130968633;
   public static final int design_snackbar_out = 2130968612;
   public static final int mobo_dialog_animation_out = 2130968620;
   public static final int popshortcutmenu_grow_from_topleft_to_bottomright = 2130968625;
   public static final int abc_slide_in_bottom = 2130968582;
   public static final int push_top_in = 2130968652;
   public static final int abc_shrink_fade_out_from_bottom = 2130968581;
   public static final int popshortcutmenu_shrink_from_top = 2130968630;
   public static final int abc_slide_out_bottom = 2130968584;
   public static final int tooltip_enter = 2130968661;
   public static final int activity_anim_out = 2130968586;
   public static final int popshortcutmenu_shrink_from_bottom = 2130968627;
   public static final int banner_enter_bottom = 2130968599;
   public static final int design_bottom_sheet_slide_out = 2130968608;
   public static final int push_bottom_out = 2130968646;
   /**
    * The in and out constants for this dialog sit on consecutive values, 2130968619 and
    * 2130968620.
    */
   public static final int mobo_dialog_animation_in = 2130968619;
   public static final int design_fab_in = 2130968609;
   public static final int ad_dialog_out_alpha = 2130968598;
   public static final int fade_in_slow = 2130968615;
   public static final int design_snackbar_in = 2130968611;
   public static final int popshortcutmenu_grow_from_topright_to_bottomleft = 2130968626;
   public static final int popupmenu_out = 2130968644;
   public static final int popupmenu_in = 2130968643;
   public static final int abc_grow_fade_in_from_bottom = 2130968578;
   public static final int tooltip_exit = 2130968662;
   public static final int abc_popup_enter = 2130968579;
}
