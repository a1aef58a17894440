/*
 * Once the exit animation ends, calls showView(1, true) on the layout, after the adapter's own
 * onAnimationEnd has run.
 */
package com.nd.hilauncherdev.launcher.search.view;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class PopularWordsExitAnimatorListener extends AnimatorListenerAdapter {
	final PopularWordsSearchLinearLayout layout;

	PopularWordsExitAnimatorListener(PopularWordsSearchLinearLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAnimationEnd(Animator animation) { 
		super.onAnimationEnd(animation);
		layout.showView(1, true);
	}
}
