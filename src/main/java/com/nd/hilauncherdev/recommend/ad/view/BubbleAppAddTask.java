/*
 * Runnable that adds one bubble view to the random-layout container after starting the bubble's
 * own animation and a path animator toward the target point.
 */
package com.nd.hilauncherdev.recommend.ad.view;

import android.graphics.PointF;
import android.widget.FrameLayout;

/**
 * 飘浮气泡icon view add animator and view
 * 
 */
class BubbleAppAddTask implements Runnable {

	final ShowBubbleAppView bubbleView;

	final ShowBubbleAppRandomView randomView;

	final PointF point;

	final FrameLayout.LayoutParams params;

	BubbleAppAddTask(ShowBubbleAppRandomView randomView,
			ShowBubbleAppView bubbleView, PointF point, FrameLayout.LayoutParams params) {
		this.randomView = randomView;
		this.bubbleView = bubbleView;
		this.point = point;
		this.params = params;
	}

	@Override
	public void run() {
		bubbleView.startAnimation(randomView.createAnimation());
		// point is scaled by the container's cell size, so point (2, 3) with 100×80 cells targets
		// pixel (200, 240), truncated to int.
		randomView.createPathAnimator(bubbleView, (int) (point.x * randomView.cellWidth), (int) (point.y * randomView.cellHeight))
				.start();
		randomView.addView(bubbleView, params);
	}

}
