/*
 * Drives the cleaner widget around an animation. While the animation plays, the sector view is
 * hidden. When it ends, the status icon is hidden, the sector is shown again, the widget is
 * re-enabled with fresh memory figures and display, and a refresh broadcast is sent.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

class CleanAnimationListener implements Animation.AnimationListener {

	final CleanerWidget1x1 widget;

	CleanAnimationListener(CleanerWidget1x1 parent) {
		widget = parent;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		widget.sectorView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		widget.statusIcon.setVisibility(View.INVISIBLE);
		widget.sectorView.setVisibility(View.VISIBLE);
		// Re-enables the input that CleanStartRunnable disables before starting the sweep.
		widget.setEnabled(true);
		widget.refreshMemory();
		widget.refreshDisplay(true);
		widget.getContext().sendBroadcast(
				new Intent("com.nd.pandahome.cleaners.refresh"));
	}

}
