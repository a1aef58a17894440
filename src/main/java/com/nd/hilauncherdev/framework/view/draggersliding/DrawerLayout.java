package com.nd.hilauncherdev.framework.view.draggersliding;

import android.content.Context;

import com.nd.hilauncherdev.framework.view.commonsliding.CommonSlidingView;

/**
 * 抽屉的一页: 滑动时子视图用绘图缓存画, 移出时释放缓存
 */
public class DrawerLayout extends DraggerLayout {

	public DrawerLayout(Context context, CommonSlidingView slidingView) {
		super(context, slidingView);
	}

	/**
	 * 加入滑动视图前调用: 子视图用缓存绘制
	 */
	public void setup() {
		setChildrenDrawnWithCacheEnabled(true);
	}

	/**
	 * 页面移出前调用: 丢掉子视图和自己的绘图缓存
	 */
	public void release() {
		setChildrenDrawingCacheEnabled(false);
		destroyDrawingCache();
	}

	/**
	 * 按现在的顺序重新排列并重画所有子视图
	 */
	public void refreshViews() {
		relayout();
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).invalidate();
		}
	}
}
