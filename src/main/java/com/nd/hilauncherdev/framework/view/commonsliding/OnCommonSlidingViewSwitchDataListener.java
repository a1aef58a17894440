package com.nd.hilauncherdev.framework.view.commonsliding;

import java.util.List;

/**
 * 滑动切换到另一份数据时的监听
 */
public interface OnCommonSlidingViewSwitchDataListener {

	/**
	 * @param list 全部数据
	 * @param from 切换前的数据位置
	 * @param to 切换后的数据位置
	 */
	void onSwitchData(List list, int from, int to);
}
