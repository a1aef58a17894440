/*
 * TypeEvaluator that produces one full sine period over the animation, centred on the start value.
 * Its amplitude is end minus start, scaled by fraction when direction is 0 or by 1 minus fraction
 * for any other direction, so it starts and ends at or very near startValue.
 */
package com.nd.hilauncherdev.readme.v6readme;

import com.nineoldandroids.animation.TypeEvaluator;

public class SineEvaluator implements TypeEvaluator {

	final ReadmeAnimator owner;
	private int direction;

	public SineEvaluator(ReadmeAnimator readmeAnimator, int dir) {
		owner = readmeAnimator;
		direction = 0;
		this.direction = dir;
	}

	@Override
	public Object evaluate(float fraction, Object startValue, Object endValue) {
		float startFloat = ((Number) startValue).floatValue();
		float endFloat = ((Number) endValue).floatValue();

		float range = endFloat - startFloat;
		float y = 360 * fraction;
		double radian = y / 180 * Math.PI;

		double initial = 0;
		if (direction == 0) {
			initial = range * (fraction);
		} else {
			initial = range * (1 - fraction);
		}

		// Example: start 0, end 10, direction 0 and fraction 0.25 give an amplitude of 2.5 times
		// sin 90 degrees, which returns 2.5.
		double finalX = initial * Math.sin(radian);
		return ((float) (finalX + startFloat));
	}
}
