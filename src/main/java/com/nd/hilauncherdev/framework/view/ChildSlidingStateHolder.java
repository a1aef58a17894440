package com.nd.hilauncherdev.framework.view;

/**
 * 包含可滑动子视图的父视图: 子视图滑动状态变化时通知它
 */
public interface ChildSlidingStateHolder {

	/**
	 * @param sliding 子视图是否可以继续滑动
	 * @param force 是否强制按sliding处理
	 * @param count 子视图的页数
	 * @param index 子视图的当前页
	 */
	void setChildSlidingViewState(boolean sliding, boolean force, int count, int index);

	/**
	 * 清掉子视图的滑动状态
	 */
	void clearChildSlidingViewState();
}
