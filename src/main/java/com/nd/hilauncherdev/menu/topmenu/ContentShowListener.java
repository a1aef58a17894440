/*
 * Counterpart of ContentHideListener: the header becomes visible as soon as the show animation
 * starts, so it is on screen for the whole animation rather than appearing at the end. The other
 * callbacks do nothing.
 */
package com.nd.hilauncherdev.menu.topmenu;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class ContentShowListener implements AnimatorListener {

	final TopMenuContentLayout contentLayout;

	ContentShowListener(TopMenuContentLayout contentLayout) {
		this.contentLayout = contentLayout;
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
		contentLayout.headerLayout.setVisibility(View.VISIBLE);
	}
}
