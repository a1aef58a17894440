/*
 * Drives a flip animation by writing rotation and scale into a RotateImageView and redrawing it.
 * Over the first half, rotation goes 0 to 90 degrees while scale shrinks 1 to 0.5; over the second
 * half, rotation goes 90 to 180 degrees while scale grows back to 1. The returned value is the
 * fraction unchanged, so the effect comes only from these side effects.
 */
package com.nd.hilauncherdev.framework.view;

import android.animation.TypeEvaluator;

class RotateEvaluator implements TypeEvaluator {

	final RotateImageView view;
	
	RotateEvaluator(RotateImageView view){
		this.view = view;
	}
	
	@Override
	public Object evaluate(float fraction, Object startValue, Object endValue) {
		float scale;
        float rotateY;

        if(fraction < 0.5f) {
        	// Example: fraction 0.25 gives scale 0.5, rotateY 45 and view.scale 0.75; fraction
        	// 0.75 gives rotateY 135 and view.scale 0.75.
        	scale = fraction/0.5f;
        	rotateY = 90f * scale;
        	view.scale = 0.5f + 0.5f * (1f - scale);
        } else {
        	scale = (fraction - 0.5f)/(1f - 0.5f);
        	rotateY = 90f + 90f * scale;
        	view.scale = 0.5f * scale + 0.5f;
        }
        view.rotateDegree = rotateY;
        
        // postInvalidate works from any thread, so the redraw is requested safely from the
        // animator.
        view.postInvalidate();
        
		return fraction;
	}	
}
