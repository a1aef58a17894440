/*
 * Lists IDs for boolean resources of type 0x0d, each read as a true or false flag through
 * Resources.getBoolean; indexes run 0x00 to 0x0d in name order, so the fourteen constants map
 * one-to-one onto entries, for example show_prime_recommend is 0x7f0d000d, entry 13.
 */
package com.dalneno.android.launcher91;

/**
 * Wrapper class for the resources.
 */
public final class R$bool {
    public static final int abc_action_bar_embed_tabs = 0x7f0d0000;
    public static final int abc_allow_stacked_button_bar = 0x7f0d0001;
    public static final int abc_config_actionMenuItemAllCaps = 0x7f0d0002;
    public static final int abc_config_closeDialogWhenTouchOutside = 0x7f0d0003;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f0d0004;
    public static final int contact_us_all_items_open = 0x7f0d0005;
    public static final int ga_autoActivityTracking = 0x7f0d0006;
    public static final int ga_reportUncaughtExceptions = 0x7f0d0007;
    public static final int hide_all_ads = 0x7f0d0008;
    public static final int release_ch_locker = 0x7f0d0009;
    public static final int reminder_of_91messager_open = 0x7f0d000a;
    public static final int report_label_with_packagename = 0x7f0d000b;
    public static final int show_91club_icon_in_screen = 0x7f0d000c;
    public static final int show_prime_recommend = 0x7f0d000d;

}
