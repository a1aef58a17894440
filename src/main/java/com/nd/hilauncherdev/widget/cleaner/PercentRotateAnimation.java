/*
 * A rotation that also counts the 2x1 widget's percentage label and progress view from
 * previousPercent to percent as the animation runs. Its constructors mirror those of
 * RotateAnimation, and each also keeps the widget.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;

class PercentRotateAnimation extends RotateAnimation {
    final CleanerWidget2x1 widget;

    public PercentRotateAnimation(CleanerWidget2x1 widget, float fromDegrees, float toDegrees, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
        super(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue);
        this.widget = widget;
    }

    public PercentRotateAnimation(CleanerWidget2x1 widget, float fromDegrees, float toDegrees, float pivotX, float pivotY) {
        super(fromDegrees, toDegrees, pivotX, pivotY);
        this.widget = widget;
    }

    public PercentRotateAnimation(CleanerWidget2x1 widget, float fromDegrees, float toDegrees) {
        super(fromDegrees, toDegrees);
        this.widget = widget;
    }

    public PercentRotateAnimation(CleanerWidget2x1 widget, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.widget = widget;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);
        // Linear interpolation, truncated toward zero: going from 80 to 40 at interpolatedTime 0.5
        // gives (40 - 80) * 0.5 + 80 = 60.
        int per = (int) ((widget.percent - widget.previousPercent) * interpolatedTime + widget.previousPercent);
        // Math.abs keeps both the label and the progress value non-negative.
        widget.statusText.setText(Math.abs(per) + "%");
        widget.progressView.setPercent(Math.abs(per));
        widget.progressView.invalidate();
    }
}
