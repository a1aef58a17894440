package com.dalneno.android.launcher91.commonlibrary;

public final class R {
    public static final class anim {
        public static final int abc_fade_in = 2130968576;
        public static final int abc_fade_out = 2130968577;
        public static final int abc_grow_fade_in_from_bottom = 2130968578;
        public static final int abc_popup_enter = 2130968579;
        public static final int abc_popup_exit = 2130968580;
        public static final int abc_shrink_fade_out_from_bottom = 2130968581;
        public static final int abc_slide_in_bottom = 2130968582;
        public static final int abc_slide_in_top = 2130968583;
        public static final int abc_slide_out_bottom = 2130968584;
        public static final int abc_slide_out_top = 2130968585;
        public static final int cycle_7 = 2130968606;
        public static final int design_bottom_sheet_slide_in = 2130968607;
        public static final int design_bottom_sheet_slide_out = 2130968608;
        public static final int design_fab_in = 2130968609;
        public static final int design_fab_out = 2130968610;
        public static final int design_snackbar_in = 2130968611;
        public static final int design_snackbar_out = 2130968612;
        public static final int fade_in_slow = 2130968615;
        public static final int fade_out_fast = 2130968616;
        public static final int mobo_dialog_animation_in = 2130968619;
        public static final int mobo_dialog_animation_out = 2130968620;
        public static final int popshortcutmenu_grow_from_bottom = 2130968621;
        public static final int popshortcutmenu_grow_from_bottomleft_to_topright = 2130968622;
        public static final int popshortcutmenu_grow_from_bottomright_to_topleft = 2130968623;
        public static final int popshortcutmenu_grow_from_top = 2130968624;
        public static final int popshortcutmenu_grow_from_topleft_to_bottomright = 2130968625;
        public static final int popshortcutmenu_grow_from_topright_to_bottomleft = 2130968626;
        public static final int popshortcutmenu_shrink_from_bottom = 2130968627;
        public static final int popshortcutmenu_shrink_from_bottomleft_to_topright = 2130968628;
        public static final int popshortcutmenu_shrink_from_bottomright_to_topleft = 2130968629;
        public static final int popshortcutmenu_shrink_from_top = 2130968630;
        public static final int popshortcutmenu_shrink_from_topleft_to_bottomright = 2130968631;
        public static final int popshortcutmenu_shrink_from_topright_to_bottomleft = 2130968632;
        public static final int popup_drawer_menu_enter = 2130968633;
        public static final int popup_drawer_menu_exit = 2130968634;
        public static final int popupmenu_in = 2130968643;
        public static final int popupmenu_out = 2130968644;
        public static final int push_bottom_in = 2130968645;
        public static final int push_bottom_out = 2130968646;
        public static final int push_top_in = 2130968652;
        public static final int push_top_out = 2130968653;
        public static final int shake = 2130968655;
        public static final int tooltip_enter = 2130968661;
        public static final int tooltip_exit = 2130968662;
        public static final int workspace_app_enter = 2130968667;
    }

    public static final class animator {
        public static final int design_appbar_state_list_animator = 2131034112;
    }

    public static final class array {
        public static final int location_exclude_list = 2131361834;
        public static final int pid_interstitial = 2131361835;
    }
}
