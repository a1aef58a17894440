package com.nd.hilauncherdev.kitset.util;

import android.content.Context;

import java.util.Map;
/**
 * 清理白名单，与 LockedAppManager 同一份数据
 */
public class WhiteListUtil extends LockedAppManager {

	private WhiteListUtil(Context context) {
		super(context);
	}

	public static WhiteListUtil getInstance(Context context) {
		return new WhiteListUtil(context);
	}

	public Map<String, Boolean> getWhiteList() {
		return getLockedApps();
	}
}
