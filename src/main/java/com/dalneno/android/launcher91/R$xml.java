/*
 * Holds Android resource IDs for XML resources, which are read through Resources.getXml(id) as an
 * XmlResourceParser. The names cover default workspace layouts, preference screens, and module and
 * service lists.
 */
package com.dalneno.android.launcher91;

public final class R$xml {
    /**
     * 2131099648 is the lowest ID here. Each following constant adds one, ending at services with
     * 2131099667, which makes twenty entries in all.
     */
    public static final int default_workspace = 2131099648;
    public static final int default_workspace_cell5 = 2131099649;
    public static final int default_workspace_flat = 2131099650;
    public static final int modules = 2131099651;
    public static final int mybattery_preferences_setting = 2131099652;
    public static final int mybattery_preferences_setting_lock = 2131099653;
    public static final int mybattery_preferences_setting_lowhit = 2131099654;
    public static final int preferences = 2131099655;
    public static final int preferences_about = 2131099656;
    public static final int preferences_advanced = 2131099657;
    public static final int preferences_backup_reset = 2131099658;
    public static final int preferences_charging_saver = 2131099659;
    public static final int preferences_gesture_control = 2131099660;
    public static final int preferences_notification = 2131099661;
    public static final int preferences_personal = 2131099662;
    public static final int preferences_quick_navigation = 2131099663;
    public static final int preferences_scene_mode = 2131099664;
    public static final int preferences_screen = 2131099665;
    public static final int preferences_status_bar = 2131099666;
    public static final int services = 2131099667;
}
