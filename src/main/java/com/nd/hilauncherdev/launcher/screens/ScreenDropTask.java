/*
 * Holds one drop's source, target cell, span, drag view and dropped object so that the drop can
 * run later as a Runnable. It passes them to the screen's dropHandler, marks the drop handled,
 * then calls onDropFinished.
 */
package com.nd.hilauncherdev.launcher.screens;

import com.nd.hilauncherdev.launcher.touch.DragSource;
import com.nd.hilauncherdev.launcher.view.DragView;

class ScreenDropTask implements Runnable {

	final DragSource dragHandler;
	final int cellX;
	final int cellY;
	final int spanX;
	final int spanY;
	final DragView dragView;
	final Object dragObject;
	final ScreenViewGroup screen;

	ScreenDropTask(final ScreenViewGroup screen, final DragSource dragHandler,
			final int cellX, final int cellY, final int spanX, final int spanY,
			final DragView dragView, final Object dragObject) {
		this.screen = screen;
		this.dragHandler = dragHandler;
		this.cellX = cellX;
		this.cellY = cellY;
		this.spanX = spanX;
		this.spanY = spanY;
		this.dragView = dragView;
		this.dragObject = dragObject;
	}

	public void run() {
		screen.dropHandler.onDrop(dragHandler, cellX, cellY, spanX, spanY, dragView,
				dragObject);
		// The flag is set only after onDrop returns and before onDropFinished, so the finish step
		// sees the drop as handled.
		screen.dropHandled = true;
		screen.onDropFinished();
	}
}
