/*
 * Listener that ReadmeAnimator.startLoopAnimation attaches to mainAnimator; when that set ends it
 * scrolls the owner's pager to page 1 with duration 3000, but only while auto slide is enabled and
 * has not yet happened.
 */
package com.nd.hilauncherdev.readme.v6readme;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class AutoSlideListener implements AnimatorListener {
	final ReadmeAnimator owner;

	AutoSlideListener(ReadmeAnimator readmeAnimator) {
		owner = readmeAnimator;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Setting autoSlideScheduled after the scroll makes later ends do nothing, and any stage
		// method clearing autoSlideEnabled blocks the scroll.
		if (owner.autoSlideScheduled == false && owner.autoSlideEnabled == true) {
			owner.pager.scrollToPageWithDuration(1, 3000);
			owner.autoSlideScheduled = true;
		}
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
