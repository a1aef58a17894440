/*
 * Runs after the long-press timeout and acts only if no release has updated lastTime since the
 * press, nothing is animating and the top padding is at most 1. It then collapses the overlay
 * window to zero height, shows the disable prompt and sets isAnimating, so the touch listener
 * skips the rest of the gesture.
 */
package com.nd.hilauncherdev.menu.topmenu;

import android.view.ViewConfiguration;

class LongPressRunnable implements Runnable {
	final DrawViewTouchListener touchListener;

	LongPressRunnable(DrawViewTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	@Override
	public void run() {
		if (System.currentTimeMillis() - touchListener.drawView.lastTime >= ViewConfiguration.getLongPressTimeout()) {
			if (!touchListener.drawView.isAnimating && touchListener.drawView.getTopPadding() <= 1) {
				touchListener.drawView.windowParams.height = 0;
				touchListener.drawView.windowManager.updateViewLayout(touchListener.drawView.mainLayout, touchListener.drawView.windowParams);

				touchListener.drawView.showPromptDialog();
				touchListener.drawView.isAnimating = true;
			}
		}
	}
}
