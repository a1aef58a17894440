package com.nd.hilauncherdev.kitset.util;

import android.content.Context;

import java.util.Map;
/**
 * 清理白名单，与 LockedAppManager 同一份数据
 */
public class ProcessWhiteList extends LockedAppManager {

	private ProcessWhiteList(Context context) {
		super(context);
	}

	public static ProcessWhiteList getInstance(Context context) {
		return new ProcessWhiteList(context);
	}

	public Map<String, Boolean> getStateMap() {
		return getLockedApps();
	}
}
