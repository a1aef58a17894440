/*
 * Animator listener that sets a ReadMePage1CenterView's subtitle to VISIBLE in onAnimationStart,
 * so it shows when its animation begins and not when that animation is created.
 */
package com.nd.hilauncherdev.readme.v6readme.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class Page1SecondaryVisibilityListener extends AnimatorListenerAdapter {
    final ReadMePage1CenterView view;

    Page1SecondaryVisibilityListener(ReadMePage1CenterView view) {
        this.view = view;
    }

    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        view.subtitleView.setVisibility(View.VISIBLE);
    }
}
