package com.nd.hilauncherdev.framework.view.commonsliding;

/**
 * 数据变化的回调
 */
public interface SlidingCallback {

	void onChanged();
}
