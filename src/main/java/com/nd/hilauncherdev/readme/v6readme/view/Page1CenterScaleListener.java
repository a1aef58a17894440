/*
 * Update listener that scales a ReadMePage1CenterView's title view evenly by the animator's
 * current value, which must be a Float or the cast fails.
 */
package com.nd.hilauncherdev.readme.v6readme.view;

import android.animation.ValueAnimator;

class Page1CenterScaleListener implements ValueAnimator.AnimatorUpdateListener {
    final ReadMePage1CenterView view;

    Page1CenterScaleListener(ReadMePage1CenterView view) {
        this.view = view;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        float scale = (Float) animation.getAnimatedValue();
        view.titleView.setScaleX(scale);
        view.titleView.setScaleY(scale);
    }
}
