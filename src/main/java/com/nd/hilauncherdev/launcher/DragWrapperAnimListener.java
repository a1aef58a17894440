/*
 * Animation listener that acts only at the end, posting a DragWrapperCleanupTask 100 ms later on
 * the wrapper's handler. That task reads the view and the two parents stored here.
 */
package com.nd.hilauncherdev.launcher;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

class DragWrapperAnimListener implements android.view.animation.Animation.AnimationListener {
    final DragViewWrapper wrapper;
    final View view;
    final ViewGroup fromParent;
    final ViewGroup toParent;

    /**
     * view is later removed from fromParent, and toParent receives the reset animation flag.
     */
    DragWrapperAnimListener(DragViewWrapper dragviewwrapper, View view1, ViewGroup viewgroup, ViewGroup viewgroup1) {
        super();
        wrapper = dragviewwrapper;
        view = view1;
        fromParent = viewgroup;
        toParent = viewgroup1;
    }

    @Override
	public void onAnimationEnd(Animation animation) {
		wrapper.handler.postDelayed(new DragWrapperCleanupTask(this), 100L);
	}

    @Override
	public void onAnimationRepeat(Animation animation) {
	}

    @Override
	public void onAnimationStart(Animation animation) {
	}
}
