/*
 * Delayed task that calls the controller's onDragCancel; dragIntoGroup posts it 300 ms after
 * restoring the page.
 */
package com.nd.hilauncherdev.launcher;

class DragFinishTask implements Runnable {

	final SlidingDragController controller;

	DragFinishTask(SlidingDragController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.onDragCancel();
	}
}
