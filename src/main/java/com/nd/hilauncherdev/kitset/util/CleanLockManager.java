package com.nd.hilauncherdev.kitset.util;

import android.content.Context;

/**
 * 清理白名单，与 LockedAppManager 同一份数据
 */
public class CleanLockManager extends LockedAppManager {

	private CleanLockManager(Context context) {
		super(context);
	}

	public static CleanLockManager getInstance(Context context) {
		return new CleanLockManager(context);
	}
}
