/*
 * Runs when a moving view's animation ends: applies the add, removes the moving view, then reveals
 * the target view with a scale-and-fade.
 */
package com.nd.hilauncherdev.launcher.addboot;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

class ScaleFadeInListener implements Animation.AnimationListener {
	
	final LauncherAddMainView view;
	final AddItemAction action;
	final View removedView;
	final View targetView;
	
	ScaleFadeInListener(LauncherAddMainView view, AddItemAction action, View removedView, View targetView) {
		this.view = view;
		this.action = action;
		this.removedView = removedView;
		this.targetView = targetView;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
	
		// A null action is skipped; the scroll reset and cleanup still run.
		if (action != null) {
			action.execute();
	    }
	    
	    view.resetScroll();
	    view.scrollTo(300L);
	    
	   
	    // The moving view leaves the drag layer before the target appears, so the two are not both
	    // on screen.
	    view.launcher.mDragLayer.removeView(removedView);
	    
	    //动画完成后把这个视图显示出来，并动画效果添加到快捷方式页
	    AnimationSet aniSet = new AnimationSet(false);
	    // Grows from 0 to full size about the view's centre while the alpha animation fades it
	    // from 0 to 1. With AnimationSet(false), each child keeps its own interpolator.
	    ScaleAnimation ani1 = new ScaleAnimation(0, 1, 0, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		AlphaAnimation ani2 = new AlphaAnimation(0, 1);
		aniSet.addAnimation(ani1);
		aniSet.addAnimation(ani2);
		// Both run for 500 ms. With fill-after off, the view returns to its normal state when they
		// end.
		aniSet.setDuration(500);
		aniSet.setFillAfter(false);
		aniSet.setAnimationListener(new FadeInEndListener(this));
	    targetView.setVisibility(View.VISIBLE);
	    targetView.startAnimation(aniSet);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// The target stays hidden while the first animation plays.
		targetView.setVisibility(View.INVISIBLE);
	}

}
