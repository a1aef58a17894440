/*
 * Holds one square of the nine-grid loading view: its drawable, its resting slot, its current y,
 * and a 300 ms accelerating animator from 0 to 1. That animator's listeners fade the square in
 * while dropping it into place and drive the loop restart. NineGridLoadingView sets the slot on
 * the first draw and draws every item on each frame.
 */
package com.nd.hilauncherdev.kitset.commonview;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateInterpolator;

import com.dalneno.android.launcher91.commonlibrary.R;
import com.nineoldandroids.animation.ValueAnimator;

class NineGridItem {

	Point position;
	
	int left;
	
	int y;
	
	int lastX;
	
	int startY;
	
	private ValueAnimator animator;

	boolean firstItem;
	
	Drawable drawable;
	
	boolean lastItem;
	
	NineGridLoadingView parent;
	
	final NineGridLoadingView view;

	NineGridItem(NineGridLoadingView view, NineGridLoadingView parent) {
		
		this.view = view;
		
		this.position = new Point();
		
		this.parent = parent;
		
		drawable = view.getResources().getDrawable(R.drawable.common_nine_grid_anim_item);

		animator = ValueAnimator.ofFloat(0.0f, 1f);

		animator.setDuration(300);

		animator.setInterpolator(new AccelerateInterpolator(2.5f));

		animator.addUpdateListener(new NineGridItemUpdateListener(this, view));
		// 开始时隐藏，结束后由第一个元素重新开始整组动画
		animator.addListener(new NineGridItemAnimatorListener(this, view, parent));
	}

	void draw(Canvas canvas){
		drawable.setBounds(left, y, left + view.itemSize, y + view.itemSize);
		drawable.draw(canvas);
	}
	
	void setPosition(int leftX, int topY){
		this.left = leftX;
		// startY sits Y_DISTANCE above the slot; the update listener moves y from there down to
		// topY.
		this.startY = topY - NineGridLoadingView.Y_DISTANCE;
		lastX = leftX;
		y = topY;
		
		this.position.set(leftX, topY);
	}

	ValueAnimator getAnimator(){
		return animator;
	}

	void resetAlpha() {
		drawable.setAlpha(0);
	}
}
