/*
 * Throttles clicks across the whole app: isClickAllowed returns true at most once per 3000 ms,
 * using one shared static timestamp.
 */
package com.nd.hilauncherdev.menu.topmenu.adapter;

/**
 * 按钮抖动。
 * 
 */
public class ClickThrottle {
	
	private static long lastClickTime = 0;
	
	public static boolean isClickAllowed() {
		long current = System.currentTimeMillis();
		if (current - lastClickTime >= 3000) {
			lastClickTime = System.currentTimeMillis();
			return true;
		}
		return false;
	}
}
