/*
 * Ends a folder-drop animation. It un-hides the icon slot that the animation hid and redraws the
 * folder icon. It turns normal drag-end handling back on, and it posts PostAnimationRunnable only
 * when the handler's current drag view is the one that was animated.
 */
package com.nd.hilauncherdev.launcher;

import android.os.Handler;
import android.view.animation.Animation;

import com.nd.hilauncherdev.launcher.view.DragView;

class FolderAnimationListener implements Animation.AnimationListener {

	final FolderDropHandler dropHandler;

	FolderAnimationListener(FolderDropHandler dropHandler) {
		this.dropHandler = dropHandler;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		FolderDropAnimation an = (FolderDropAnimation) animation;
		// A value of -1 undoes the slot that animateIntoFolder hid with setNoDrawIndex.
		an.getTargetView().setNoDrawIndex(-1);
		an.getTargetView().invalidate();

		DragView dragView = dropHandler.dragController.getDragView();
		an.dragController.setSkipDragEnd(false);
		// Post through a Handler so the drag is cancelled on the UI thread after the animation has finished.
		if (dragView != null && dragView == an.getDragView()) {
			new Handler().post(new PostAnimationRunnable(this));
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
