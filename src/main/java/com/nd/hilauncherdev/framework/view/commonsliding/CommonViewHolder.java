package com.nd.hilauncherdev.framework.view.commonsliding;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;

/**
 * 滑动视图中每个子视图的信息, 以R.id.common_view_holder为键存在子视图的tag里
 */
public class CommonViewHolder {

	/**
	 * 子视图对应的数据项
	 */
	public SlidingItem item;

	/**
	 * 子视图所属的数据
	 */
	public SlidingCallback sliding;

	/**
	 * 在数据列表中的位置
	 */
	public int position;

	/**
	 * 在所在屏中的位置
	 */
	public int positionInScreen;

	/**
	 * 所在屏
	 */
	public int screen;

	public CommonViewHolder(SlidingItem item, SlidingCallback sliding, int position, int positionInScreen, int screen) {
		this.item = item;
		this.sliding = sliding;
		this.position = position;
		this.positionInScreen = positionInScreen;
		this.screen = screen;
	}
}
