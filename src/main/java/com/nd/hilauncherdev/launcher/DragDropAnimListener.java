/*
 * When its animation starts, this listener hides the drag wrapper's content and, in one case,
 * resets the chosen view's selection in a drawer or folder. When the animation ends, it hands
 * clean-up to a DragDropCleanupTask, which reads every field held here.
 */
package com.nd.hilauncherdev.launcher;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.nd.hilauncherdev.drawer.view.DrawerSlidingView;
import com.nd.hilauncherdev.folder.view.FolderSlidingView;

class DragDropAnimListener implements android.view.animation.Animation.AnimationListener {
    final DragViewWrapper wrapper;
    final int index;
    final boolean selected;
    final ViewGroup parentGroup;
    final View dragView;
    final ViewGroup targetGroup;
    final View targetView;

    /**
     * dragView is later removed from targetGroup and targetView is shown again, while parentGroup
     * is the view whose selection is reset.
     */
    DragDropAnimListener(DragViewWrapper dragviewwrapper, int i, boolean flag,
    		ViewGroup viewgroup, View view, ViewGroup viewgroup1, View view1) {
        super();
        wrapper = dragviewwrapper;
        index = i;
        selected = flag;
        parentGroup = viewgroup;
        dragView = view;
        targetGroup = viewgroup1;
        targetView = view1;
    }

    @Override
	public void onAnimationEnd(Animation animation) {
		// Clean-up runs 100 ms after the end on the wrapper's handler, not inside the callback.
		wrapper.handler.postDelayed(new DragDropCleanupTask(this), 100L);
	}

    @Override
	public void onAnimationRepeat(Animation animation) {
	}

    @Override
	public void onAnimationStart(Animation animation) {
		wrapper.drawContent = false;
		// Selection is reset only when index is 1 and selected is true.
		if (index == 1 && selected) {
			if (parentGroup instanceof DrawerSlidingView) {
				((DrawerSlidingView) parentGroup).resetSelection(wrapper.chosenView, true, false);
			} else if (parentGroup instanceof FolderSlidingView) {
				((FolderSlidingView) parentGroup).resetSelection(wrapper.chosenView, true, false);
			}
		}
	}
}
