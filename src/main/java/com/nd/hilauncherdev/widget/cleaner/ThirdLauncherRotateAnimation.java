/*
 * Rotation that also drives the launcher's numbers: each frame, after the rotation is applied, the
 * launcher computes percent and released values for the current progress and they are written to
 * its text views.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;

class ThirdLauncherRotateAnimation extends RotateAnimation {

    final CleanerForThirdLauncher launcher;

    public ThirdLauncherRotateAnimation(
            CleanerForThirdLauncher launcher,
            float fromDegrees, float toDegrees,
            int pivotXType, float pivotXValue,
            int pivotYType, float pivotYValue) {

        super(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue);

        this.launcher = launcher;

    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);

        // interpolatedTime is the interpolator's output for this frame, and the launcher maps it
        // to the shown numbers.
        int percent = launcher.calcPercent(interpolatedTime);
        launcher.percentView.setText("" + percent);
        int released = launcher.calcReleased(interpolatedTime);
        launcher.releasedView.setText("" + released);
    }

}
