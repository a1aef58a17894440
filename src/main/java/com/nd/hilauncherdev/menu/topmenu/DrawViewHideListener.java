/*
 * Takes the pendulum container out of layout once a hide animation stops.
 */
package com.nd.hilauncherdev.menu.topmenu;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class DrawViewHideListener implements AnimatorListener {

	final TopMenuDrawStringView drawView;

	DrawViewHideListener(TopMenuDrawStringView drawView) {
		this.drawView = drawView;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		// Cancel is handled like end, so an interrupted hide still leaves the container GONE
		// instead of partly shown.
		drawView.pendulumContainer.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationEnd(Animator a) {
		drawView.pendulumContainer.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animator a) {
	}

	@Override
	public void onAnimationStart(Animator a) {
	}
}
