/*
 * Animator listener that hides the content layout's header once a hide animation finishes. It uses
 * INVISIBLE rather than GONE, so the header keeps its space and the layout does not shift; the
 * other callbacks do nothing.
 */
package com.nd.hilauncherdev.menu.topmenu;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class ContentHideListener implements AnimatorListener {

	final TopMenuContentLayout contentLayout;

	ContentHideListener(TopMenuContentLayout contentLayout) {
		this.contentLayout = contentLayout;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator a) {
		contentLayout.headerLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animator a) {
	}

	@Override
	public void onAnimationStart(Animator a) {
	}
}
