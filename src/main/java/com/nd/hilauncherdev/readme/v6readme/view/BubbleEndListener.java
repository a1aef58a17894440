/*
 * Animator listener that starts a WobbleBubbleView's loop animation once the animation it is
 * attached to ends, linking that stage to the looping one.
 */
package com.nd.hilauncherdev.readme.v6readme.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class BubbleEndListener extends AnimatorListenerAdapter {
    final WobbleBubbleView view;

    BubbleEndListener(WobbleBubbleView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.startLoopAnimation();
    }
}
