/*
 * Animator listener that sets a ReadMePage2CenterView's title to VISIBLE in onAnimationStart, so
 * it shows when the animation it is attached to begins.
 */
package com.nd.hilauncherdev.readme.v6readme.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class Page2CenterVisibilityListener extends AnimatorListenerAdapter {
    final ReadMePage2CenterView view;

    Page2CenterVisibilityListener(ReadMePage2CenterView view) {
        this.view = view;
    }

    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        view.titleView.setVisibility(View.VISIBLE);
    }
}
