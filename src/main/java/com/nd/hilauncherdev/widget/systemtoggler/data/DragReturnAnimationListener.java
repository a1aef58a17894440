package com.nd.hilauncherdev.widget.systemtoggler.data;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * The dragged toggle was brought to the front for its way back; once there it returns to its
 * place among its siblings.
 */
class DragReturnAnimationListener implements Animation.AnimationListener {
	final SystemSwitchDragController controller;
	final ViewGroup container;
	final int index;

	DragReturnAnimationListener(SystemSwitchDragController controller, ViewGroup container, int index) {
		this.controller = controller;
		this.container = container;
		this.index = index;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		View view = container.getChildAt(container.getChildCount() - 1);
		if (view != null && index >= 0 && index < container.getChildCount() - 1) {
			container.removeViewInLayout(view);
			container.addView(view, index);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
