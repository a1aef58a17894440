/*
 * Rotates the circle in discrete steps instead of through the Transformation, which stays
 * untouched: each time the animation enters a new 60-degree sector the circle view rotates one
 * step and redraws.
 */
package com.nd.hilauncherdev.widget.wallpaper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Transformation;

//外圆转动的动画
class WallpaperRotateAnimation extends Animation {
    final WallpaperWidget1x1 widget;
    private int lastStep;

    public WallpaperRotateAnimation(WallpaperWidget1x1 widget) {
        this.widget = widget;
        lastStep = 0;
    }

    public WallpaperRotateAnimation(WallpaperWidget1x1 widget1x1, Context context, AttributeSet attrs) {
        super(context, attrs);
        widget = widget1x1;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // 每转过60度刷新一次
        int currentStep = (int) (360.0F * interpolatedTime) / 60;
        // A step fires on each change of sector, e.g. interpolated time 0.5 gives 180 / 60 = 3.
        if (currentStep != lastStep) {
            widget.circleView.rotateStep();
            widget.circleView.invalidate();
            lastStep = currentStep;
        }
    }

}
