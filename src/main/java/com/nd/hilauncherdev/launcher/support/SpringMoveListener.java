/*
 * Listens to one screen's spring-entry animation. Only the listener whose index equals the
 * controller's current screen signals the start, clears the animating flag, schedules a 50 ms
 * refresh and reports the finish. Every listener reports its own screen's end.
 */
package com.nd.hilauncherdev.launcher.support;

import android.view.animation.Animation;

class SpringMoveListener implements Animation.AnimationListener {

	final int index;
	final SpringScreenController owner;

	SpringMoveListener(SpringScreenController sc, int index) {
		owner = sc;
		this.index = index;
	}

	public void onAnimationStart(Animation animation) {
		if (index == owner.currentScreen)
			owner.screens.onEnterSpringAnimationStart();
	}

	public void onAnimationEnd(Animation animation) {
		if (index == owner.currentScreen)
		{
			owner.setAnimating(false);
			owner.screens.postRefresh(50);
			owner.screens.onEnterSpringFinished();
		}
		owner.screens.onScreenAnimationEnd(index);
	}

	public void onAnimationRepeat(Animation animation) {
	}
}
