/*
 * When an animation ends, schedules message 0 on the draw view's handler five seconds later; 0 is
 * the what-code IdleRefreshHandler reacts to by starting the pendulum's idle animation.
 */
package com.nd.hilauncherdev.menu.topmenu;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class DrawViewIdleListener implements AnimatorListener {

	final TopMenuDrawStringView drawView;

	DrawViewIdleListener(TopMenuDrawStringView drawView) {
		this.drawView = drawView;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator a) {
		drawView.handler.sendEmptyMessageDelayed(0, 5000);
	}

	@Override
	public void onAnimationRepeat(Animator a) {
	}

	@Override
	public void onAnimationStart(Animator a) {
	}
}
