/*
 * Animator listener for the draw view that ignores every callback, so it can be attached wherever
 * an AnimatorListener is needed without side effects on start, end, cancel or repeat.
 */
package com.nd.hilauncherdev.menu.topmenu;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class DrawViewEmptyListener implements AnimatorListener {

	final TopMenuDrawStringView drawView;

	DrawViewEmptyListener(TopMenuDrawStringView drawView) {
		this.drawView = drawView;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator a) {
	}

	@Override
	public void onAnimationRepeat(Animator a) {
	}

	@Override
	public void onAnimationStart(Animator a) {
	}
}
