/*
 * Update listener that scales a ReadMePage1CenterView's subtitle evenly by the animator's Float
 * value each frame, in the same way Page1CenterScaleListener scales the title.
 */
package com.nd.hilauncherdev.readme.v6readme.view;

import android.animation.ValueAnimator;

class Page1SecondaryScaleListener implements ValueAnimator.AnimatorUpdateListener {
    final ReadMePage1CenterView view;

    Page1SecondaryScaleListener(ReadMePage1CenterView view) {
        this.view = view;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        float scale = (Float) animation.getAnimatedValue();
        view.subtitleView.setScaleX(scale);
        view.subtitleView.setScaleY(scale);
    }
}
