/*
 * Maps boolean resource names to generated integer IDs; each constant is an ID to look up with
 * Resources.getBoolean, not the flag itself, so the value can differ per configuration.
 */
package com.example.com_dalneno_android_launcher91;

public final class R$bool {
    /**
     * IDs here share type byte 0x0d and rise by one per entry, 0x0005 through 0x000d.
     */
    public static final int contact_us_all_items_open=0x7f0d0005;
    public static final int ga_autoActivityTracking=0x7f0d0006;
    public static final int ga_reportUncaughtExceptions=0x7f0d0007;
    public static final int hide_all_ads=0x7f0d0008;
    public static final int release_ch_locker=0x7f0d0009;
    public static final int reminder_of_91messager_open=0x7f0d000a;
    public static final int report_label_with_packagename=0x7f0d000b;
    public static final int show_91club_icon_in_screen=0x7f0d000c;
    public static final int show_prime_recommend=0x7f0d000d;
}
