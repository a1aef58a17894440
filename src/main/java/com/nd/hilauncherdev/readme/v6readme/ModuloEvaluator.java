/*
 * TypeEvaluator that moves linearly across the span start minus end, starting from a fixed offset,
 * and wraps the result with the % operator.
 */
package com.nd.hilauncherdev.readme.v6readme;

import com.nineoldandroids.animation.TypeEvaluator;

public class ModuloEvaluator implements TypeEvaluator {

	final ReadmeAnimator owner;
	private float offset;

	public ModuloEvaluator(ReadmeAnimator readmeAnimator, float startPoint) {
		owner = readmeAnimator;
		offset = 0;
		this.offset = startPoint;
	}

	@Override
	public Object evaluate(float fraction, Object startValue, Object endValue) {
		float startFloat = ((Number) startValue).floatValue();
		float endFloat = ((Number) endValue).floatValue();
		// Example: start 0, end 100, offset 30 and fraction 0.5 give a bound of -100, x of -20 and
		// a result of -20. Equal start and end values give a bound of 0, and float % by 0 yields
		// NaN.
		float moduloBound = startFloat - endFloat;
		float x = (moduloBound * fraction + offset);
		return (x % moduloBound);
	}
}
