/*
 * Calls showView(1, true) on the layout once the enter animation ends, after the adapter's own
 * onAnimationEnd has run.
 */
package com.nd.hilauncherdev.launcher.search.view;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class PopularWordsEnterAnimatorListener extends AnimatorListenerAdapter {
	final PopularWordsSearchLinearLayout layout;

	PopularWordsEnterAnimatorListener(PopularWordsSearchLinearLayout layout) {
		this.layout = layout;
	}

	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		layout.showView(1, true);
	}
}
