package com.nd.hilauncherdev.launcher;

import android.view.View;
import android.view.animation.Animation;

/**
 * Once the search bar has slid out, it is gone.
 */
class SlideOutAnimationListener implements Animation.AnimationListener {
	final SearchBarController controller;

	SlideOutAnimationListener(SearchBarController controller) {
		this.controller = controller;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		controller.searchBarView.setVisibility(View.GONE);
	}
}
