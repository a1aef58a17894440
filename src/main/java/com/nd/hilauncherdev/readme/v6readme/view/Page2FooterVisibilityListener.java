/*
 * Animator listener that sets a ReadMePage2CenterView's content view to VISIBLE in
 * onAnimationStart, so that view shows when the animation it is attached to begins.
 */
package com.nd.hilauncherdev.readme.v6readme.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class Page2FooterVisibilityListener extends AnimatorListenerAdapter {
    final ReadMePage2CenterView view;

    Page2FooterVisibilityListener(ReadMePage2CenterView view) {
        this.view = view;
    }

    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        view.contentView.setVisibility(View.VISIBLE);
    }
}
