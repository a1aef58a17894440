/*
 * Holds integer IDs for the app's animation resources, each a compile-time constant that code
 * passes to Android resource lookups such as loading an animation. Every value starts with 0x7f04.
 * In the platform's ID layout, the top byte is the package, the next byte is the resource type,
 * and the low 16 bits are the entry index. The class has no methods or state, so there is no call
 * order to keep.
 */
package com.dalneno.android.launcher91.myphone;

/**
 * The class is final and declares only constants, so callers read the fields directly by name
 * rather than through an instance.
 */
public final class R$anim {
        /**
         * These are static final int literals, so javac inlines them into callers, and changing a
         * value here means recompiling every class that references it.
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
         * The index jumps from 0x0009 to 0x001e here, so an ID cannot be derived by adding an
         * offset to a neighbouring constant; always use the field name.
         */
        public static final int cycle_7 = 0x7f04001e;
        public static final int design_bottom_sheet_slide_in = 0x7f04001f;
        public static final int design_bottom_sheet_slide_out = 0x7f040020;
        public static final int design_fab_in = 0x7f040021;
        public static final int design_fab_out = 0x7f040022;
        public static final int design_snackbar_in = 0x7f040023;
        public static final int design_snackbar_out = 0x7f040024;
        public static final int fade_in_slow = 0x7f040027;
        public static final int fade_out_fast = 0x7f040028;
        public static final int mobo_dialog_animation_in = 0x7f04002b;
        public static final int mobo_dialog_animation_out = 0x7f04002c;
        /**
         * The twelve popshortcutmenu constants run without gaps from 0x002d to 0x0038, but 0x0039
         * belongs to a different name group, so range checks on these IDs are fragile.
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
        public static final int shake = 0x7f04004f;
        public static final int tooltip_enter = 0x7f040055;
        public static final int tooltip_exit = 0x7f040056;
        /**
         * This is the last entry, at 0x005b. Looking up an ID that is absent from the packaged
         * resource table throws Resources.NotFoundException, so these values must match the table
         * built alongside this class.
         */
        public static final int workspace_app_enter = 0x7f04005b;
    }
