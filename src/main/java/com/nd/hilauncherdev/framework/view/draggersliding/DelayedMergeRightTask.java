/*
 * Runnable that moveBackToOrigin posts with a 200 ms delay to animate the layout's last child by
 * the owner's positive slideOffset.
 */
package com.nd.hilauncherdev.framework.view.draggersliding;

class DelayedMergeRightTask implements Runnable {
	final DraggerSlidingView slidingView;
	final DraggerLayout marginLayout;

	DelayedMergeRightTask(DraggerSlidingView parent, DraggerLayout mL) {
		slidingView = parent;
		marginLayout = mL;
	}

	@Override
	public void run() {
		marginLayout.animateView(marginLayout.getChildAt((marginLayout.getChildCount() - 1)), null, true, slidingView.slideOffset);
	}
}
