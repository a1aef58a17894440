/*
 * Rotation that also counts the menu's percent label: each frame it blends from the menu's start
 * percentage to its used percentage and shows the absolute value as text. In theme mode the same
 * text goes into the menu's label. Each constructor passes its arguments to the matching
 * RotateAnimation constructor and only adds the menu.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;

class TopMenuPercentAnimation extends RotateAnimation {

    final CleanerForTopMenu menu;

    public TopMenuPercentAnimation(CleanerForTopMenu menu, float fromDegrees, float toDegrees, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
        super(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue);
        this.menu = menu;
    }

    public TopMenuPercentAnimation(CleanerForTopMenu menu, float fromDegrees, float toDegrees, float pivotX, float pivotY) {
        super(fromDegrees, toDegrees, pivotX, pivotY);
        this.menu = menu;
    }

    public TopMenuPercentAnimation(CleanerForTopMenu menu, float fromDegrees, float toDegrees) {
        super(fromDegrees, toDegrees);
        this.menu = menu;
    }

    public TopMenuPercentAnimation(CleanerForTopMenu menu, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.menu = menu;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // Linear blend from percentChange at time 0 to usedPercent at time 1, cut toward zero;
        // e.g. 80 to 40 at time 0.5 gives 60.
        int percent = (int) (menu.percentChange + (menu.usedPercent - menu.percentChange) * interpolatedTime);
        // The absolute value is shown, so a negative percentage appears without a sign.
        menu.percentText.setText(Math.abs(percent) + "%");
        // In theme mode the label field gets the same text and the menu is invalidated so it is
        // redrawn.
        if (menu.themeMode) {
            menu.label = Math.abs(percent) + "%";
            menu.invalidate();
        }
    }

}
