package com.nd.hilauncherdev.framework.view.commonsliding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 嵌在其它可滑动视图中的分屏滑动视图: 横向滑动时不让父视图拦截触摸
 */
public abstract class NestedSlidingView extends CommonSlidingView {

	public NestedSlidingView(Context context) {
		super(context);
	}

	public NestedSlidingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NestedSlidingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercept = super.onInterceptTouchEvent(ev);
		if (intercept && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return intercept;
	}
}
