package com.nd.hilauncherdev.framework.view.draggersliding;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.nd.hilauncherdev.framework.view.commonsliding.CommonLayout;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonSlidingView;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;

/**
 * 可拖动排序的一页: 子视图按所属数据的行列排成网格, 拖动时可按坐标找格子和视图
 */
public class DraggerLayout extends CommonLayout {

	private static final int ANIMATION_DURATION = 200;

	protected final CommonSlidingView slidingView;

	public DraggerLayout(Context context, CommonSlidingView slidingView) {
		super(context, slidingView);
		this.slidingView = slidingView;
	}

	/**
	 * 页内坐标(x, y)处格子的序号, 不在网格内时为-1
	 */
	public int getIndexAt(int x, int y) {
		return slidingView.getCellIndex(this, x, y);
	}

	/**
	 * 页内坐标(x, y)处的可见子视图, 没有时为null
	 */
	public View getViewAt(int x, int y) {
		for (int i = getChildCount() - 1; i >= 0; i--) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.VISIBLE && x >= child.getLeft() && x < child.getRight()
					&& y >= child.getTop() && y < child.getBottom()) {
				return child;
			}
		}
		return null;
	}

	public View findChildAt(int x, int y) {
		return getViewAt(x, y);
	}

	/**
	 * 子视图数已达每页的行数乘列数
	 */
	public boolean isFull() {
		SlidingCallback data = slidingView.getDataForPage(slidingView.indexOfChild(this));
		return data != null && getChildCount() >= data.getColumnNum() * data.getRowNum();
	}

	/**
	 * 按子视图现在的顺序重新排列
	 */
	public void relayout() {
		slidingView.layoutPage(this);
		invalidate();
	}

	/**
	 * 被拖动的视图也占着它的格子, 一起重新排列
	 */
	public void layoutWithDragged(View dragged) {
		relayout();
	}

	/**
	 * 把视图从原来的父视图移到本页末尾
	 */
	public void appendView(View view) {
		detach(view);
		addView(view);
		relayout();
	}

	/**
	 * 把视图插到anchor前(before为true)或后; anchor为null时放在末尾
	 * @param mode 非0时新位置带滑入动画
	 */
	public void insertView(View anchor, View view, boolean before, int mode) {
		detach(view);
		int index = anchor == null || anchor.getParent() != this ? getChildCount() : indexOfChild(anchor) + (before ? 0 : 1);
		addView(view, index);
		relayout();
		if (mode != 0) {
			animateView(view, null, true, slidingView.getWidth() / Math.max(1, getChildCount()));
		}
	}

	/**
	 * 视图从偏移offsetX处滑回自己的位置
	 */
	public void animateView(View view, Animation.AnimationListener listener, boolean animate, int offsetX) {
		if (view == null) {
			return;
		}
		relayout();
		if (animate) {
			TranslateAnimation animation = new TranslateAnimation(offsetX, 0, 0, 0);
			animation.setDuration(ANIMATION_DURATION);
			animation.setAnimationListener(listener);
			view.startAnimation(animation);
		}
	}

	private void detach(View view) {
		if (view.getParent() instanceof ViewGroup && view.getParent() != this) {
			((ViewGroup) view.getParent()).removeView(view);
		} else if (view.getParent() == this) {
			removeView(view);
		}
	}
}
