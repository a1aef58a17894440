package com.nd.hilauncherdev.myphone.mycleaner.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 手机加速的设置
 */
public class PreferenceStore {

	public static final String PREFS_NAME = "mycleaner_settings";

	private final SharedPreferences prefs;

	public PreferenceStore(Context context) {
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Whether the security optimizer's own cleaning is on; off until it is turned on.
	 */
	public boolean isBaiduSecurityEnabled() {
		return prefs.getBoolean("baidu_security_enabled", false);
	}
}
