/*
 * Runs after a wrapper animation to undo its state. It turns the wrapper's content drawing back on
 * and redraws it, detaches the animated view from fromParent, and clears the animation flag on the
 * wrapper and on a drawer or folder toParent.
 */
package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.drawer.view.DrawerSlidingView;
import com.nd.hilauncherdev.folder.view.FolderSlidingView;

class DragWrapperCleanupTask implements Runnable {
	final DragWrapperAnimListener listener;

	DragWrapperCleanupTask(DragWrapperAnimListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.wrapper.drawContent = true;
		listener.wrapper.postInvalidate();
		listener.view.clearAnimation();
		listener.fromParent.removeView(listener.view);
		listener.wrapper.inAnimation = false;
		if (listener.toParent instanceof DrawerSlidingView) {
			((DrawerSlidingView) listener.toParent).setInAnimation(listener.wrapper.inAnimation);
		} else if (listener.toParent instanceof FolderSlidingView) {
			((FolderSlidingView) listener.toParent).setInAnimation(listener.wrapper.inAnimation);
		}
	}
}
