/*
 * Moves a view on each animator frame by writing interpolated x and y into its CellLayout params
 * and requesting layout of that view. The deltas are offsets: with startX 100 and deltaX 40, a
 * value of 0.5 gives x 120.
 */
package com.nd.hilauncherdev.launcher.support;

import android.view.View;

import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nineoldandroids.animation.ValueAnimator;

class LayoutParamsAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final CellLayout.LayoutParams params;
	final int startX;
	final int deltaX;
	final int startY;
	final int deltaY;
	final View view;
	final LauncherHost host;

	LayoutParamsAnimatorUpdateListener(LauncherHost launcherhost,
			CellLayout.LayoutParams layoutparams, int i, int j, int k, int l, View view1) {
		host = launcherhost;
		params = layoutparams;
		startX = i;
		deltaX = j;
		startY = k;
		deltaY = l;
		view = view1;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The animator must produce Float values, or this cast throws.
		float f = ((Float) animation.getAnimatedValue()).floatValue();
        params.x = (int) (startX + deltaX * f);
        params.y = (int) (startY + deltaY * f);
        view.requestLayout();
	}
}
