/*
 * Update listener that moves a WobbleBubbleView on each frame, reading the animator's Float value
 * as how far along it is between two points.
 */
package com.nd.hilauncherdev.readme.v6readme.view;

import android.animation.ValueAnimator;

class BubbleMoveListener implements ValueAnimator.AnimatorUpdateListener {
    final WobbleBubbleView view;

    BubbleMoveListener(WobbleBubbleView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // interpolate from the current center to the configured position
        float fraction = (Float) animation.getAnimatedValue();
        // At value 0 this gives centerX and at 1 it gives config.x; with centerX 100, config.x 200
        // and value 0.5, x is 100 + 0.5 * 100 = 150.
        float x = view.centerX + fraction * (view.config.x - view.centerX);
        float y = view.centerY + fraction * (view.config.y - view.centerY);
        view.moveTo(x, y);
    }
}
