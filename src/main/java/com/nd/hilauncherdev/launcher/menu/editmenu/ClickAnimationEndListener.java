package com.nd.hilauncherdev.launcher.menu.editmenu;

import android.view.animation.Animation;

/**
 * 点击光圈动画结束后开始进度环
 */
class ClickAnimationEndListener implements Animation.AnimationListener {

	final LauncherEditMenu menu;

	ClickAnimationEndListener(LauncherEditMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		menu.showProgress();
	}
}
