/*
 * Ends a repeating RotateImageView animation at a cycle boundary once the view's stopRequested
 * flag is set, so a stop request never cuts a flip halfway.
 */
package com.nd.hilauncherdev.framework.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RotateRepeatListener extends AnimatorListenerAdapter {

	final RotateImageView view;
	
	RotateRepeatListener(RotateImageView view){
		this.view = view;
	}
	
	@Override
	public void onAnimationRepeat(Animator animation) {
		super.onAnimationRepeat(animation);
		
		try {
			if(view.stopRequested){
				animation.end();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
}
