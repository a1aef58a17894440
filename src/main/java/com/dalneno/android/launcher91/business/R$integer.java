/*
 * Holds int constants, one per named integer resource, as public static final compile-time values
 * that javac copies into every class reading them, so a changed number reaches a caller only once
 * that caller is recompiled. The class keeps no state and has no methods.
 */
package com.dalneno.android.launcher91.business;

public final class R$integer {

    /**
     * 2131623952 is 0x7F0E0010; every constant here shares the high 16 bits 0x7F0E, and only the
     * low 16 bits, 0x0000 to 0x0022, tell them apart.
     */
    public static final int google_play_services_version =2131623952;

    public static final int abc_config_activityDefaultDur =2131623937;
    public static final int abc_config_activityShortDur =2131623938;
    public static final int cancel_button_image_alpha =2131623944;
    public static final int config_tooltipAnimTime =2131623947;
    /**
     * Declaration order is not value order: this constant holds the lowest value in the class,
     * 2131623936.
     */
    public static final int design_snackbar_text_max_lines =2131623936;
    public static final int status_bar_notification_info_maxnum =2131623966;

    public static final int app_bar_elevation_anim_duration =2131623940;
    public static final int bottom_sheet_slide_duration =2131623943;

    public static final int hide_password_duration = 2131623955;
    public static final int show_password_duration = 2131623965;

    public static final int pid_theme_detail_du_trigger_id =2131623963;

    public static final int dockbar_cell_counts =2131623948;
    public static final int dockbar_default_main_screen =2131623949;
    public static final int dockbar_max_screens =2131623950;
    public static final int folder_icon_contain_items =2131623951;
    public static final int has_drawer =2131623953;
    public static final int has_zero_view =2131623954;
    public static final int icon_view_support_shadowlayer =2131623956;
    public static final int is_91Launcher =2131623957;
    public static final int launcher_appid =2131623958;
    public static final int show_click_state_on_sliding_screen =2131623964;
    public static final int workspace_default_screen =2131623968;
    public static final int workspace_default_screen_count =2131623969;
    public static final int workspace_max_screens =2131623970;
}
