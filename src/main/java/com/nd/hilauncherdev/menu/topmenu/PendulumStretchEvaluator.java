/*
 * Stretch evaluator whose end value is the total angle in radians, with the swing dying out toward
 * the end.
 */
package com.nd.hilauncherdev.menu.topmenu;

import android.util.Log;

import com.nineoldandroids.animation.TypeEvaluator;

/**
 * Computes the pendulum stretch from an angle in radians
 * 
 */
class PendulumStretchEvaluator implements TypeEvaluator {

	final Pendulum pendulum;

	PendulumStretchEvaluator(Pendulum pendulum) {
		this.pendulum = pendulum;
	}

	@Override
	public Object evaluate(float fraction, Object startValue, Object endValue) {
		final float base = ((Float) startValue).floatValue();
		final float end = ((Float) endValue).floatValue();
		final float angle = end * fraction;

		float positionFactor = (float) Math.sin(angle);
		// angle/end equals fraction, so v is sin(angle) scaled down linearly to zero by the end.
		final float v = (1 - angle / end) * positionFactor;
		
		// During the first half-turn the offset is 80% of the pendulum's height minus bobHeight;
		// after that it is v times shadowOffset. e.g. end 3π at fraction 0.5 gives angle 1.5π, v
		// -0.5 and offset 0.5 × shadowOffset.
		if(angle < Math.PI) {
			pendulum.swingOffset = -(float) Math.sin(angle) * (pendulum.getHeight() - pendulum.bobHeight)* 0.8f;
		}else {
			pendulum.swingOffset = -v * pendulum.shadowOffset;
		}
		
		Log.e("jdoe", "####mStretchLen="+pendulum.swingOffset);

		pendulum.invalidate();

		return v;
	}

}
