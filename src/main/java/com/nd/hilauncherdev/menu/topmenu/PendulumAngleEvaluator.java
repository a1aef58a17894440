/*
 * Evaluator that treats the end value as a total angle in degrees and the fraction as progress
 * through it. It turns the angle into a swing offset on the pendulum and redraws each frame.
 */
package com.nd.hilauncherdev.menu.topmenu;

import android.util.Log;

import com.nineoldandroids.animation.TypeEvaluator;

/**
 * Computes the pendulum stretch from an angle in degrees
 * 
 */
class PendulumAngleEvaluator implements TypeEvaluator {

	final Pendulum pendulum;

	PendulumAngleEvaluator(Pendulum pendulum) {
		this.pendulum = pendulum;
	}

	@Override
	public Object evaluate(float fraction, Object startValue, Object endValue) {
		final float base = ((Float) startValue).floatValue();
		final float angle = fraction * ((Float) endValue).floatValue();

		// e.g. end 180 at fraction 0.5 gives 90 degrees and sin 1, so swingOffset equals
		// shadowOffset; the sine is also returned.
		float positionFactor = (float) Math.sin(angle / 180.0F * Math.PI);
		final float v = positionFactor;

		pendulum.swingOffset = pendulum.shadowOffset * v;

		Log.e("jdoe", "@@@@mStretchLen="+pendulum.swingOffset+" Angle="+angle);
		pendulum.invalidate();

		return v;
	}

}
