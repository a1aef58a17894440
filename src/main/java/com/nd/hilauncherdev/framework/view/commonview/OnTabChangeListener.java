package com.nd.hilauncherdev.framework.view.commonview;

/**
 * 标签切换的监听
 */
public interface OnTabChangeListener {

	void onTabChanged(int tab);
}
