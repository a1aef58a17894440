package com.nd.hilauncherdev.framework.view.commonsliding;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;

import java.util.List;

/**
 * 滑动到某一屏后的监听
 */
public interface OnSnapToScreenListener {

	/**
	 * @param list 全部数据
	 * @param fromScreen 滑动前所在屏
	 * @param toScreen 滑动后所在屏
	 */
	void onPageSnapped(List<SlidingCallback> list, int fromScreen, int toScreen);

	/**
	 * 直接跳到第screen屏后的通知, 默认不做事
	 */
	default void onSnapToScreen(int screen) {
	}
}
