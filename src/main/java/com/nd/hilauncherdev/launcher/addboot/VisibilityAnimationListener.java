package com.nd.hilauncherdev.launcher.addboot;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the top bar, content view and light bar while an animation plays, then restores them.
 */
class VisibilityAnimationListener implements Animation.AnimationListener {
	
	final LauncherAddMainView view;
	
	VisibilityAnimationListener(LauncherAddMainView view) {
		this.view = view;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		view.topBar.setVisibility(View.INVISIBLE);
		view.contentView.setVisibility(View.INVISIBLE);
		view.lightbar.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// When the animation ends, all three views are shown again before the mode is reapplied.
		view.topBar.setVisibility(View.VISIBLE);
		view.contentView.setVisibility(View.VISIBLE);
		view.lightbar.setVisibility(View.VISIBLE);
		
		// Reapplies the current mode with a null second argument.
		view.showMode(view.getMode(), null);
		
        // animationPending is cleared only after the views and mode are restored.
        view.animationPending = false;
	}

}
