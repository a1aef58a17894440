package com.nd.hilauncherdev.framework.view.commonsliding;

import android.view.View;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;

/**
 * 通用滑动视图的长按监听
 */
public interface OnCommonSlidingViewLongClickListener {

	/**
	 * Same arguments as OnCommonSlidingViewClickListener.onItemClick.
	 * @return 是否已处理
	 */
	boolean onItemLongClick(View v, int positionInData, int positionInScreen, int screen, SlidingCallback data);
}
