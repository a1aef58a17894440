/*
 * Locks the shared SpringScreenController for the length of an animation: its locked flag is set
 * when the animation starts and cleared when it ends, and a repeat changes nothing.
 */
package com.nd.hilauncherdev.launcher.screens;

import android.view.animation.Animation;

import com.nd.hilauncherdev.launcher.support.SpringScreenController;

class AnimationFlagListener implements Animation.AnimationListener {
	final ScreenViewGroup screen;
	final SpringScreenController animationLock;

	AnimationFlagListener(final ScreenViewGroup screen, final SpringScreenController animaLock) {
		this.screen = screen;
		this.animationLock = animaLock;
	}

	public void onAnimationStart(final Animation animation) {
		animationLock.locked = true;
	}

	public void onAnimationEnd(final Animation animation) {
		animationLock.locked = false;
	}

	public void onAnimationRepeat(final Animation animation) {

	}
}
