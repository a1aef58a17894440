/*
 * Update listener that scales a ReadMePage2CenterView's title evenly, setting both X and Y scale
 * to the animator's current Float value on every frame.
 */
package com.nd.hilauncherdev.readme.v6readme.view;

import android.animation.ValueAnimator;

class Page2CenterScaleListener implements ValueAnimator.AnimatorUpdateListener {
    final ReadMePage2CenterView view;

    Page2CenterScaleListener(ReadMePage2CenterView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float scale = (Float) animation.getAnimatedValue();
        view.titleView.setScaleX(scale);
        view.titleView.setScaleY(scale);
    }
}
