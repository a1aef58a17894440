/*
 * Integer ids for 26 message kinds covering offline download, network, power, screen, session,
 * memory and log-report events. The values run consecutively from 0x7f070011 to 0x7f07002a, so
 * each one is distinct and can serve as a message identifier.
 */
package com.dalneno.news;

public final class R$id {
    public R$id() {}

    public static final int msg_content_offline_channel_ok = 0x7f070011;
    public static final int msg_content_offline_download_status_cancel = 0x7f070012;
    public static final int msg_content_offline_download_status_failure = 0x7f070013;
    public static final int msg_content_offline_download_status_over = 0x7f070014;
    public static final int msg_content_offline_download_status_start = 0x7f070015;
    public static final int msg_content_offline_shortage_storage = 0x7f070016;
    public static final int msg_content_offline_tab_changed = 0x7f070017;
    public static final int msg_mob_action_clear_webview_cache = 0x7f070018;
    public static final int msg_mob_action_msg_logout_success = 0x7f070019;
    public static final int msg_mob_message_end = 0x7f07001a;
    public static final int msg_mob_response_session_fail = 0x7f07001b;
    public static final int msg_mob_status_apk_installed = 0x7f07001c;
    public static final int msg_mob_status_apk_uninstalled = 0x7f07001d;
    public static final int msg_mob_status_check_file_attributes_error = 0x7f07001e;
    public static final int msg_mob_status_downlaod_common_fail = 0x7f07001f;
    public static final int msg_mob_status_downlaod_sdcard_cant_write = 0x7f070020;
    public static final int msg_mob_status_downlaod_sdcard_full = 0x7f070021;
    public static final int msg_mob_status_download_start = 0x7f070022;
    public static final int msg_mob_status_networkinfo_change = 0x7f070023;
    public static final int msg_mob_status_phone_power_connected = 0x7f070024;
    public static final int msg_mob_status_phone_power_disconnected = 0x7f070025;
    public static final int msg_mob_status_phone_screen_off = 0x7f070026;
    public static final int msg_mob_status_phone_screen_on = 0x7f070027;
    public static final int msg_mob_status_response_session_fail = 0x7f070028;
    public static final int msg_release_memory = 0x7f070029;
    /**
     * NewsSDK schedules this message with a 30000 ms delay each time it records a show or click
     * event.
     */
    public static final int msg_report_sdk_log = 0x7f07002a;
}
