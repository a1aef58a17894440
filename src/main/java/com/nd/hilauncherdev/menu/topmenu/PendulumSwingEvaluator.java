/*
 * Swing evaluator whose end value is the total angle in degrees. It sets the pendulum's swingAngle
 * and a rotationX ramp, and returns the swing factor.
 */
package com.nd.hilauncherdev.menu.topmenu;

import com.nineoldandroids.animation.TypeEvaluator;

/**
 * Computes the pendulum swing from an angle in degrees
 * 
 */
class PendulumSwingEvaluator implements TypeEvaluator {

	final Pendulum pendulum;

	PendulumSwingEvaluator(Pendulum pendulum) {
		this.pendulum = pendulum;
	}

	@Override
	public Object evaluate(float fraction, Object startValue, Object endValue) {
		final float base = ((Float) startValue).floatValue();
		final float angle = fraction * ((Float) endValue).floatValue();

		
		float positionFactor = (float) Math.sin(angle / 180.0F * Math.PI);
		float velocityFactor = 1 - fraction;
		// Amplitude falls linearly from 1 to 0.3 over the animation; e.g. end 540 at fraction 0.5
		// gives 270 degrees, sin -1 and v -0.65.
		final float v = positionFactor * (0.3f + 0.7f * velocityFactor);


		pendulum.swingAngle = pendulum.currentSwingLimit * v;
		pendulum.invalidate();
		
		// rotationX ramps up to scale over the first 90 degrees, holds until 450, then ramps down.
		// With an end of 540 it is back at zero at the finish, e.g. 486 degrees gives 0.6 × scale.
		if(angle < 90) {
			//first quarter
			pendulum.rotationX = angle * pendulum.scale / 90;
		}else if(angle >= 90 && angle <= 450) {
			//middle two quarters
			pendulum.rotationX = pendulum.scale;
		}else {
			//last quarter
			pendulum.rotationX = (1 - (angle - 450) / 90) * pendulum.scale;
		}

		return v;
	}

}
