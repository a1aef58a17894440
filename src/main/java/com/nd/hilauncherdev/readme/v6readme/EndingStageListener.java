/*
 * Chains ReadmeAnimator's stages: playThirdStage attaches it to the rocket image animator, and
 * when that animator ends it calls playEndingStage, which relies on the views playThirdStage
 * stored.
 */
package com.nd.hilauncherdev.readme.v6readme;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class EndingStageListener implements AnimatorListener {
	final ReadmeAnimator owner;

	EndingStageListener(ReadmeAnimator readmeAnimator) {
		owner = readmeAnimator;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		owner.playEndingStage();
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
