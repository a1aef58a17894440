package com.nd.hilauncherdev.launcher.addboot;

import android.view.animation.Animation;

/**
 * 目标视图淡入结束后清除其动画
 */
class FadeInEndListener implements Animation.AnimationListener {

	final ScaleFadeInListener listener;

	FadeInEndListener(ScaleFadeInListener listener) {
		this.listener = listener;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		listener.targetView.clearAnimation();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
