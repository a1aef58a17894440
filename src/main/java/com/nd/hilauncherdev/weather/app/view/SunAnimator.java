/*
 * Resets the sun animation when the tracked view is shown. When it is hidden, the animation
 * restarts from the start, but only while tracking and still shown.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.view.View;

import com.nd.hilauncherdev.weather.app.refresh.pull.ViewVisibilityTracker;

class SunAnimator extends ViewVisibilityTracker {
	final ViewSun sun;

	public SunAnimator(ViewSun viewSun, View view) {
		super(view);
		sun = viewSun;
	}

	@Override
	public void onShow() {
		if (!isTracking()) {
			return;
		}
		sun.animator.cancel();
		sun.animator.setCurrentPlayTime(0L);
		sun.invalidate();
	}

	@Override
	public void onHide() {
		if (!isTracking() || !isShown()) {
			return;
		}
		onShow();
		sun.restartAnimation();
	}
}
