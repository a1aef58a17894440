/*
 * Animator listener that makes a WobbleBubbleView visible as soon as its animation starts and,
 * once that animation ends, starts the view's scale animation, so one stage leads straight into
 * the next.
 */
package com.nd.hilauncherdev.readme.v6readme.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class BubbleAppearListener extends AnimatorListenerAdapter {
    final WobbleBubbleView view;

    BubbleAppearListener(WobbleBubbleView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.playScaleAnimation();
    }
}
