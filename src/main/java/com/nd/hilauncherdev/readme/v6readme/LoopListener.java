/*
 * Attached by startIntro to loopAnimator; when that set ends it calls startLoopAnimation, which
 * builds and starts mainAnimator carrying the auto-slide listener.
 */
package com.nd.hilauncherdev.readme.v6readme;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class LoopListener implements AnimatorListener {
	final ReadmeAnimator owner;

	LoopListener(ReadmeAnimator readmeAnimator) {
		owner = readmeAnimator;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		owner.startLoopAnimation();
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}
}
