/*
 * Runs after a fade-out animation: applies the pending add, restores scrolling and removes the
 * animated view from the drag layer.
 */
package com.nd.hilauncherdev.launcher.addboot;

import android.view.View;
import android.view.animation.Animation;

class FadeOutListener implements Animation.AnimationListener {
	
	final LauncherAddMainView view;
	final AddItemAction action;
	final View removedView;
	
	FadeOutListener(LauncherAddMainView view, AddItemAction action, View removedView) {
		this.view = view;
		this.action = action;
		this.removedView = removedView;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		 // A null action is allowed; the scroll reset and view removal still happen.
		 if (action != null) {
			 action.execute();
        }
        
        // resetScroll is called before scrollTo(300L).
        view.resetScroll();
        view.scrollTo(300L);
        
        // The animated view is removed from the drag layer only after the action and scrolling.
        view.launcher.mDragLayer.removeView(removedView);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
