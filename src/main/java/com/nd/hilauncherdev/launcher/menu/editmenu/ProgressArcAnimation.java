/*
 * Transforms nothing itself: each frame it scales the interpolated time to 0–100 and passes it to
 * its target's setProgress, so the ring redraws.
 */
package com.nd.hilauncherdev.launcher.menu.editmenu;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 编辑模式进度动画
 */
class ProgressArcAnimation extends Animation {

	final ProgressAnimationView view;

	private ProgressAnimationView target;

	  public ProgressArcAnimation(ProgressAnimationView view) {
	     this.view= view;
	  }
	  
	  public void setTarget(ProgressAnimationView target){
		this.target = target;  
	  }
	  
	  @Override
	  protected void applyTransformation(float interpolatedTime, Transformation transformation) {
		// Frames do nothing until setTarget supplies a target.
		if(target!=null){
			target.setProgress((int) (100 * interpolatedTime));
		}
	  }
}
