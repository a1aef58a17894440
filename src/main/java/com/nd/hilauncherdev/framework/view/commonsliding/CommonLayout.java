/*
 * A ViewGroup page for the sliding views that remembers the page count of the CommonSlidingView it
 * was built for. When caching is turned on it builds each child's drawing cache at once, and
 * drawChildren lets callers draw its children directly. onLayout is empty, so it positions no
 * children itself.
 */
package com.nd.hilauncherdev.framework.view.commonsliding;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 通用分屏滑动布局
 * 
 */
public class CommonLayout extends ViewGroup {
	
	private int pageCount;
	
	public CommonLayout(Context context) {
		super(context);
	}

	public CommonLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CommonLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CommonLayout(Context context, CommonSlidingView slidingView) {
		super(context);
		// The page count is captured once here and never updated from the sliding view afterwards.
		this.pageCount = slidingView.getPageCount();
	}
	
	@Override
	public boolean addViewInLayout(View child, int index,
			ViewGroup.LayoutParams params, boolean preventRequestLayout) {
		return super.addViewInLayout(child, index, params, preventRequestLayout);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		
	}
	
	/**
	 * Besides switching the cache flag on each child, this builds every child's cache immediately
	 * before passing the flag on to ViewGroup.
	 */
	@Override
	protected void setChildrenDrawingCacheEnabled(boolean enabled) {
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			final View view = getChildAt(i);
			view.setDrawingCacheEnabled(enabled);
			// Update the drawing caches
			view.buildDrawingCache(enabled);
		}
		super.setChildrenDrawingCacheEnabled(enabled);
	}
	
	@Override
	public void setChildrenDrawnWithCacheEnabled(boolean enabled) {
		super.setChildrenDrawnWithCacheEnabled(enabled);
	}
	
	public int getPageCount() {
		return pageCount;
	}
	
	/**
	 * Runs the ViewGroup's child drawing on the given canvas, so an owner can draw the page's
	 * children wherever it chooses.
	 */
	public void drawChildren(Canvas canvas) {
		super.dispatchDraw(canvas);
	}
	
}
