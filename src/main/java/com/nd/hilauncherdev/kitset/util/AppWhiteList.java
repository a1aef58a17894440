package com.nd.hilauncherdev.kitset.util;

import android.content.Context;

import java.util.Map;
/**
 * 清理白名单，与 LockedAppManager 同一份数据
 */
public class AppWhiteList extends LockedAppManager {

	private AppWhiteList(Context context) {
		super(context);
	}

	public static AppWhiteList getInstance(Context context) {
		return new AppWhiteList(context);
	}

	public Map<String, Boolean> getStateMap() {
		return getLockedApps();
	}
}
