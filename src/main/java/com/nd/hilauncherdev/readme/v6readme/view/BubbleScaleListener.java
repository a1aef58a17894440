/*
 * Update listener that applies the animator's Float value as the same X and Y scale to a
 * WobbleBubbleView on every frame, so the bubble grows or shrinks evenly.
 */
package com.nd.hilauncherdev.readme.v6readme.view;

import android.animation.ValueAnimator;

class BubbleScaleListener implements ValueAnimator.AnimatorUpdateListener {
    final WobbleBubbleView view;

    BubbleScaleListener(WobbleBubbleView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float scale = (Float) animation.getAnimatedValue();
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
