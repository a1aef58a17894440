/*
 * When a pendulum animation ends, resets its rotation to zero and calls swapItems, so the next
 * animation starts from rotation zero; start, repeat and cancel are ignored.
 */
package com.nd.hilauncherdev.menu.topmenu;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class PendulumAnimatorListener implements AnimatorListener {

	final Pendulum pendulum;

	PendulumAnimatorListener(Pendulum pendulum) {
		this.pendulum = pendulum;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator a) {
		pendulum.rotation = 0;
		pendulum.swapItems();
	}

	@Override
	public void onAnimationRepeat(Animator a) {
	}

	@Override
	public void onAnimationStart(Animator a) {
	}
}
