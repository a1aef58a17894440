/*
 * Runnable that moveBackToOrigin posts with a 200 ms delay to animate the layout's first child by
 * the owner's negative slideOffset.
 */
package com.nd.hilauncherdev.framework.view.draggersliding;

class DelayedMergeLeftTask implements Runnable {
	final DraggerSlidingView slidingView;
	final DraggerLayout marginLayout;

	DelayedMergeLeftTask(DraggerSlidingView parent, DraggerLayout mL) {
		slidingView = parent;
		marginLayout = mL;
	}

	@Override
	public void run() {
		marginLayout.animateView(marginLayout.getChildAt(0), null, true, -slidingView.slideOffset);
	}
}
