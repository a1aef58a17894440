package com.nd.hilauncherdev.framework.view.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 可放在分屏或标签页里的内容视图, 由宿主在显示、恢复和销毁时通知
 */
public class CommonAppView extends FrameLayout {

	/**
	 * 还未加载过内容, 子类在第一次加载时置为false
	 */
	protected boolean firstLoad = true;

	public CommonAppView(Context context) {
		super(context);
	}

	public CommonAppView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 加载内容
	 * @return 是否加载了新内容
	 */
	public boolean loadItems() {
		return false;
	}

	/**
	 * 宿主恢复时调用
	 */
	public void onResumeView() {
	}

	/**
	 * 宿主销毁时调用, 释放内容
	 */
	public void onDestroyView() {
		removeAllViews();
	}

	/**
	 * 不再显示时调用, 回收内容占用的资源
	 */
	public void recycle() {
	}
}
