package com.nd.hilauncherdev.framework.view.commonsliding;

import android.view.View;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;

/**
 * 通用滑动视图的点击监听
 */
public interface OnCommonSlidingViewClickListener {

	/**
	 * @param v 被点击的视图
	 * @param positionInData 在数据列表中的位置
	 * @param positionInScreen 在当前屏中的位置
	 * @param screen 所在屏
	 * @param data 所属的数据
	 */
	void onItemClick(View v, int positionInData, int positionInScreen, int screen, SlidingCallback data);
}
