package com.nd.hilauncherdev.folder.activity;

import android.view.animation.Animation;

/**
 * Once the container has animated in, the input layout follows.
 */
class SettingShowAnimationListener implements Animation.AnimationListener {
	final SettingShowRunnable runnable;

	SettingShowAnimationListener(SettingShowRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		runnable.activity.showWithAnimation();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
