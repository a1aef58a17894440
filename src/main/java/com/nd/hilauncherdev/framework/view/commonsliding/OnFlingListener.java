package com.nd.hilauncherdev.framework.view.commonsliding;

/**
 * 快速滑动的监听
 */
public interface OnFlingListener {

	void onFlingStart();

	/**
	 * @param direction 小于0向左，大于0向右
	 */
	void onFling(int direction);
}
