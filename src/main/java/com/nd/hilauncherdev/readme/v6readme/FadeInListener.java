/*
 * Fades a given view in after another animation finishes: when the watched animator ends, a new
 * 500 ms animator takes the view's alpha from 0 to 1.
 */
package com.nd.hilauncherdev.readme.v6readme;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

public class FadeInListener implements AnimatorListener {
	final ReadmeAnimator owner;
	View view;

	public FadeInListener(ReadmeAnimator readmeAnimator, View targetView) {
		owner = readmeAnimator;
		view = targetView;
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Alpha always restarts at 0 whatever the view showed before, so a view that is already
		// opaque drops to transparent and then fades back in. Each end builds and starts a fresh
		// animator.
		com.nineoldandroids.animation.PropertyValuesHolder pvhAlpha = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("alpha", new float[]{0f,1f});
		com.nineoldandroids.animation.ObjectAnimator anim = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(view, new com.nineoldandroids.animation.PropertyValuesHolder[]{pvhAlpha});
		anim.setDuration(500);
		anim.start();
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

}
