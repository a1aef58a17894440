/*
 * Start and end values are not used: rotation is 540 times the fraction, e.g. 270 at the halfway
 * point. It is written to the pendulum while a constant 0 is returned.
 */
package com.nd.hilauncherdev.menu.topmenu;

import com.nineoldandroids.animation.TypeEvaluator;

/**
 * Rotates the pendulum by up to 540 degrees
 * 
 */
class PendulumRotationEvaluator implements TypeEvaluator {

	final Pendulum pendulum;

	PendulumRotationEvaluator(Pendulum pendulum) {
		this.pendulum = pendulum;
	}
	
	@Override
	public Object evaluate(float fraction, Object startValue, Object endValue) {
		final float v = 540 * fraction;

		pendulum.rotation = v;
		pendulum.invalidate();
		
		return 0.0f;
	}

}
