/*
 * Attached by playSecondStage to the apk image animator; when that animator ends it runs
 * animateItemsAndRotate on the itemViews and imageView that playSecondStage stored before starting
 * its set.
 */
package com.nd.hilauncherdev.readme.v6readme;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class FinishAnimationListener implements AnimatorListener {
	final ReadmeAnimator owner;

	FinishAnimationListener(ReadmeAnimator readmeAnimator) {
		owner = readmeAnimator;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		owner.animateItemsAndRotate(owner.itemViews, owner.imageView);
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}
}
