package com.nd.hilauncherdev.readme.v6readme;

import com.nineoldandroids.animation.TypeEvaluator;

/**
 * type 1 gives a sawtooth from start to end. Type 2 goes up and back. Type 4 also dips to start
 * minus range. Any other type steps between 0 and 1.
 */
public class TriangleWaveEvaluator implements TypeEvaluator {

	final ReadmeAnimator owner;
	private int waveType = 1;
	private float cycles = 1;
	private boolean reverse = false;

	/**
	 * Creates the evaluator.
	 * 
	 * @param type
	 *            the triangle wave type: 1,2,4
	 */
	public TriangleWaveEvaluator(ReadmeAnimator readmeAnimator, float cycles, int type) {
		this.owner = readmeAnimator;
		this.waveType = type;
		this.cycles = cycles;

	}

	/**
	 * Sets whether the value jumps between start and end instead of being interpolated.
	 */
	public void setReverse(boolean isReverse) {
		reverse = isReverse;
	}

	@Override
	public Object evaluate(float fraction, Object startValue, Object endValue) {
		float startFloat = ((Number) startValue).floatValue();
		float endFloat = ((Number) endValue).floatValue();

		int angle = 90 * waveType;

		// mod is the position within one period. For type 2, cycles 2, fraction 0.3: 108 of 180,
		// so the result is 1 - 18/90 = 0.8.
		float mod = angle * cycles * fraction - (int) ((angle * cycles * fraction) / angle) * angle;
		// Pins the last frame to a full period. Type 1 ends at end, while types 2 and 4 end back
		// at start.
		if (fraction == 1) {
			mod = angle;
		}

		float result = 0;
		switch (waveType) {
		case 1:
			result = mod / angle;
			break;
		case 2:
			int halfAngle = angle / 2;
			if (mod < halfAngle) {
				// initial state to 50% state
				result = mod / halfAngle;
			} else {
				// 50% state to final state
				result = 1 - (mod - halfAngle) / halfAngle;
			}
			break;
		case 4:
			int quatherAngle = angle / 4;

			if (mod < quatherAngle) {
				// initial state to 25% state
				result = mod / quatherAngle;
			} else if (mod < quatherAngle * 2) {
				// 25% state to 50% state
				result = 1 - (mod - quatherAngle) / quatherAngle;
			} else if (mod < quatherAngle * 3) {
				// 50% to 75% state
				result = -(mod - quatherAngle * 2) / quatherAngle;
			} else {
				// 75% state to final state
				result = -(1 - (mod - quatherAngle * 3) / quatherAngle);
			}
			break;

		default:
			result = (mod / angle > 0.5f) ? 1 : 0;
			break;
		}

		if (reverse) {
			return (result < 0.5) ? startFloat : (startFloat + (endFloat - startFloat));
		}

		return result * (endFloat - startFloat) + startFloat;
	}
}
