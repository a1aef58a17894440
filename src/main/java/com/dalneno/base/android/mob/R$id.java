/*
 * Holds eighteen fixed int identifiers named for mob actions, messages and statuses. Thirteen are
 * compile-time constants. The five set in the static block are not, so they cannot serve as switch
 * case labels, and callers read them at run time instead of having them inlined.
 */
package com.dalneno.base.android.mob;

public final class R$id {
	public static final int msg_mob_action_clear_webview_cache;
	public static final int msg_mob_action_msg_logout_success = 2131165209;
	public static final int msg_mob_message_end;
	public static final int msg_mob_response_session_fail;
	public static final int msg_mob_status_apk_installed = 2131165212;
	public static final int msg_mob_status_apk_uninstalled = 2131165213;
	public static final int msg_mob_status_check_file_attributes_error = 2131165214;
	public static final int msg_mob_status_downlaod_common_fail = 2131165215;
	public static final int msg_mob_status_downlaod_sdcard_cant_write = 2131165216;
	public static final int msg_mob_status_downlaod_sdcard_full = 2131165217;
	public static final int msg_mob_status_download_start;
	public static final int msg_mob_status_networkinfo_change = 2131165219;
	public static final int msg_mob_status_phone_power_connected = 2131165220;
	public static final int msg_mob_status_phone_power_disconnected = 2131165221;
	public static final int msg_mob_status_phone_screen_off = 2131165222;
	public static final int msg_mob_status_phone_screen_on = 2131165223;
	public static final int msg_mob_status_response_session_fail = 2131165224;
	public static final int msg_release_memory;

	static {
		// These assignments run once during class initialization, and the values stay fixed
		// afterwards.
		msg_mob_action_clear_webview_cache = 2131165208;
		msg_mob_message_end = 2131165210;
		msg_mob_response_session_fail = 2131165211;
		msg_mob_status_download_start = 2131165218;
		msg_release_memory = 2131165225;
	}
}
