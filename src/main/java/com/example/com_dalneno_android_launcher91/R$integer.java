/*
 * Maps integer resource names to generated IDs under type byte 0x0e; each value is an ID to read
 * with Resources.getInteger, not the integer itself, so per-configuration values resolve at
 * runtime.
 */
package com.example.com_dalneno_android_launcher91;

public final class R$integer {
    /**
     * Entries 0x000c through 0x000f are consecutive; 0x0010 and 0x0013 belong to no field below.
     */
    public static final int dockbar_cell_counts=0x7f0e000c;
    public static final int dockbar_default_main_screen=0x7f0e000d;
    public static final int dockbar_max_screens=0x7f0e000e;
    public static final int folder_icon_contain_items=0x7f0e000f;
    public static final int has_drawer=0x7f0e0011;
    public static final int has_zero_view=0x7f0e0012;
    public static final int icon_view_support_shadowlayer=0x7f0e0014;
    public static final int is_91Launcher=0x7f0e0015;
    public static final int launcher_appid=0x7f0e0016;
    public static final int pid_theme_detail_du_trigger_id=0x7f0e001b;
    public static final int show_click_state_on_sliding_screen=0x7f0e001c;
    public static final int workspace_default_screen=0x7f0e0020;
    public static final int workspace_default_screen_count=0x7f0e0021;
    public static final int workspace_max_screens=0x7f0e0022;
}
