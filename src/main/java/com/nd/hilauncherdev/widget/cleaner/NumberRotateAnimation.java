/*
 * A rotation animation that also counts the widget's percentage up as it plays. Each frame does
 * the normal rotation, then writes the interpolated whole number to percentText. For a custom
 * theme it also writes the number to labelText and redraws the widget.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;

class NumberRotateAnimation extends RotateAnimation {

	final CleanerWidget1x1 widget;

	public NumberRotateAnimation(CleanerWidget1x1 parent, float fromDegrees, float toDegrees, int pivotXType, float pivotXValue, int pivotYType,
			float pivotYValue) {
		super(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType,
				pivotYValue);
		widget = parent;
	}

	public NumberRotateAnimation(CleanerWidget1x1 parent, float fromDegrees, float toDegrees, float pivotX, float pivotY) {
		super(fromDegrees, toDegrees, pivotX, pivotY);
		widget = parent;
	}

	public NumberRotateAnimation(CleanerWidget1x1 parent, float fromDegrees, float toDegrees) {
		super(fromDegrees, toDegrees);
		widget = parent;
	}

	public NumberRotateAnimation(CleanerWidget1x1 parent, Context context, AttributeSet attrs) {
		super(context, attrs);
		widget = parent;
	}

	@Override
	protected void applyTransformation(float interpolatedTime,
			Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		// Linear blend by interpolated time, truncated toward zero, with the sign then dropped by
		// Math.abs. For example, negativePercent -40, usedPercent 60 and time 0.25 give (int)(-40
		// + 100 * 0.25) = -15, shown as 15%.
		int mNumber = (int) (widget.negativePercent + (widget.usedPercent - widget.negativePercent) * interpolatedTime);
		// 处理Percent
		widget.percentText.setText(Math.abs(mNumber) + "%");
		if (widget.customTheme) {
			widget.labelText = Math.abs(mNumber) + "%";
			widget.invalidate();
		}
	}
}
