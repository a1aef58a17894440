/*
 * Holds integer handles for integer resources, each one a compile-time constant whose top half is
 * 0x7f0e for every field here. Callers pass a handle to an Android Resources integer lookup to
 * read the stored number. The handle itself is never that number.
 */
package com.dalneno.android.launcher91.weather;

public final class R$integer {

    public static final int abc_config_activityDefaultDur = 0x7f0e0001;

    public static final int abc_config_activityShortDur = 0x7f0e0002;

    public static final int app_bar_elevation_anim_duration = 0x7f0e0004;

    public static final int bottom_sheet_slide_duration = 0x7f0e0007;

    public static final int cancel_button_image_alpha = 0x7f0e0008;

    public static final int config_tooltipAnimTime = 0x7f0e000b;

    /**
     * Entry index 0, yet the full value 0x7f0e0000 is non-zero. Fields follow name order, so this
     * one sits after entries with larger indices such as 0x000b.
     */
    public static final int design_snackbar_text_max_lines = 0x7f0e0000;

    public static final int dockbar_cell_counts = 0x7f0e000c;

    public static final int dockbar_default_main_screen = 0x7f0e000d;

    public static final int dockbar_max_screens = 0x7f0e000e;

    public static final int folder_icon_contain_items = 0x7f0e000f;

    /**
     * 0x7f0e0010 is only the handle. Code must resolve it, for example with Resources.getInteger,
     * to read the value stored under this name.
     */
    public static final int google_play_services_version = 0x7f0e0010;

    public static final int has_drawer = 0x7f0e0011;

    public static final int has_zero_view = 0x7f0e0012;

    public static final int hide_password_duration = 0x7f0e0013;

    public static final int icon_view_support_shadowlayer = 0x7f0e0014;

    public static final int is_91Launcher = 0x7f0e0015;

    public static final int launcher_appid = 0x7f0e0016;

    public static final int pid_theme_detail_du_trigger_id = 0x7f0e001b;

    public static final int show_click_state_on_sliding_screen = 0x7f0e001c;

    public static final int show_password_duration = 0x7f0e001d;

    public static final int status_bar_notification_info_maxnum = 0x7f0e001e;

    public static final int workspace_default_screen = 0x7f0e0020;

    public static final int workspace_default_screen_count = 0x7f0e0021;

    public static final int workspace_max_screens = 0x7f0e0022;
}
