package com.nd.hilauncherdev.folder.activity;

import android.view.animation.Animation;

/**
 * Once the password layout has animated in, the input follows.
 */
class EntranceShowAnimationListener implements Animation.AnimationListener {
	final EntranceShowRunnable runnable;

	EntranceShowAnimationListener(EntranceShowRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		runnable.activity.showInputWithAnimation();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
