package com.nd.hilauncherdev.framework;

/**
 * 选中数目变化的监听
 */
public interface ChooseCountListener {

	void onCountChanged(int count);
}
