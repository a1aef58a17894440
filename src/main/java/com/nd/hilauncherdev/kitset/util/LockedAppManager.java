package com.nd.hilauncherdev.kitset.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 清理白名单：锁定的应用在清理内存、省电优化时不被结束，包名存于偏好中
 */
public class LockedAppManager {

	private static final String PREFS = "locked_apps";

	private final SharedPreferences prefs;

	protected LockedAppManager(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static LockedAppManager getInstance(Context context) {
		return new LockedAppManager(context);
	}

	/** 包名 -> true */
	public Map<String, Boolean> getLockedApps() {
		Map<String, Boolean> map = new HashMap<String, Boolean>();
		for (String pkg : prefs.getAll().keySet()) {
			map.put(pkg, Boolean.TRUE);
		}
		return map;
	}

	public void saveLockedApps(List packages) {
		SharedPreferences.Editor editor = prefs.edit();
		for (Object pkg : packages) {
			editor.putBoolean(String.valueOf(pkg), true);
		}
		editor.apply();
	}

	public void clearLockedApps() {
		prefs.edit().clear().apply();
	}
}
