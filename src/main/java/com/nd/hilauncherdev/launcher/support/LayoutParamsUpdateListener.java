/*
 * Interpolates CellLayout params between absolute start and end pixels on each animator frame. For
 * example, startX 100 and endX 140 give x 110 at 0.25. Layout is requested on the host workspace's
 * drag layer, not on the moved view.
 */
package com.nd.hilauncherdev.launcher.support;

import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nineoldandroids.animation.ValueAnimator;

class LayoutParamsUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final CellLayout.LayoutParams params;
	final int startX;
	final int endX;
	final int startY;
	final int endY;
	final LauncherHost host;

	LayoutParamsUpdateListener(LauncherHost launcherhost, CellLayout.LayoutParams layoutparams,
			int startX, int endX, int startY, int endY) {
		this.host = launcherhost;
		this.params = layoutparams;
		this.startX = startX;
		this.endX = endX;
		this.startY = startY;
		this.endY = endY;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The animator must produce Float values, or this cast throws.
		float f = ((Float) animation.getAnimatedValue()).floatValue();
        params.x = (int) (startX + (endX - startX) * f);
        params.y = (int) (startY + (endY - startY) * f);
        host.workspace.getDragLayer().requestLayout();
	}
}
