/*
 * The interpolated alpha is written straight to the pendulum with a redraw on every frame.
 */
package com.nd.hilauncherdev.menu.topmenu;

import com.nineoldandroids.animation.TypeEvaluator;

/**
 * Interpolates the pendulum alpha
 * 
 */
class PendulumIntEvaluator implements TypeEvaluator {

	final Pendulum pendulum;

	PendulumIntEvaluator(Pendulum pendulum) {
		this.pendulum = pendulum;
	}

	@Override
	public Object evaluate(float fraction, Object startValue, Object endValue) {
		final float base = ((Float) startValue).floatValue();
		final float delta = (((Float) endValue).floatValue() - base) * fraction;
		
		// Linear interpolation truncated to int, e.g. 0 to 255 at fraction 0.5 gives 127; the
		// animator itself only receives the constant 1.
		int v = (int) (base + delta);
		
		pendulum.alpha = v;
		pendulum.invalidate();
		
		return 1;
	}

}
