package com.nd.hilauncherdev.framework.view.commonsliding.data;

/**
 * 滑动视图中的一项数据
 */
public interface SlidingItem {

	/**
	 * 在数据列表中的位置
	 */
	int getPosition();

	void setPosition(int position);

	/**
	 * 是否是文件夹
	 */
	boolean isFolder();
}
