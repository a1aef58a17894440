package com.nd.hilauncherdev.launcher.menu.editmenu;

import android.view.MotionEvent;
import android.view.animation.Animation;

/**
 * 菜单项按下动画结束：手指已抬起则播放释放动画，仍按着则清除按下状态，等抬起时再释放
 */
class PressedAnimationListener implements Animation.AnimationListener {

	final MenuItem item;

	PressedAnimationListener(MenuItem item) {
		this.item = item;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (item.menu.touchAction == MotionEvent.ACTION_DOWN) {
			item.menu.touchAction = LauncherEditMenu.NONE;
		} else {
			item.animateReleased();
		}
	}
}
