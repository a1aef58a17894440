/*
 * Ease-in-out curve (1 - cos(pi*t)) / 2: an input of 0 gives 0, 0.5 gives 0.5, and 1 gives 1.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.view.animation.Interpolator;

class SunInterpolator implements
		Interpolator {
	final ViewSun sun;

	SunInterpolator(ViewSun viewSun) {
		sun = viewSun;
	}

	@Override
	public float getInterpolation(float input) {
		return (float) (1.0D - (Math.cos(Math.PI * input) + 1.0D) / 2D);
	}

}
