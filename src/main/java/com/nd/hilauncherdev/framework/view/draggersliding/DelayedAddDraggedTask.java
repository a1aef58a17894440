/*
 * Runnable that re-lays out the given layout around the owner's dragged view; moveBackToOrigin
 * posts it with a 200 ms delay.
 */
package com.nd.hilauncherdev.framework.view.draggersliding;

class DelayedAddDraggedTask implements Runnable {
	final DraggerSlidingView slidingView;
	final DraggerLayout layout;

	DelayedAddDraggedTask(DraggerSlidingView parent, DraggerLayout layout) {
		slidingView = parent;
		this.layout = layout;
	}

	@Override
	public void run() {
		layout.layoutWithDragged(slidingView.draggedView);
	}
}
