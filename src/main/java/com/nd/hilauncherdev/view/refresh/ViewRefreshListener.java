/*
 * Callback that ViewRefreshManager calls on each registered listener from refreshAll.
 */
package com.nd.hilauncherdev.view.refresh;

public interface ViewRefreshListener {

	/**
	 * 刷新画笔可视界面
	 */
	void refreshPaintAndView();
}
