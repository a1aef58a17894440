/*
 * Animator listener for a ReadMePage1CenterView's title: on start it shows the title and moves it
 * to a hardware layer, and on end it begins a separate rotation.
 */
package com.nd.hilauncherdev.readme.v6readme.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class Page1RotateAnimListener extends AnimatorListenerAdapter {
    final ReadMePage1CenterView view;

    Page1RotateAnimListener(ReadMePage1CenterView view) {
        this.view = view;
    }

    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        view.titleView.setVisibility(View.VISIBLE);
        // The hardware layer lets the title be drawn from a cached layer while it animates.
        view.titleView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Rotates the title to 360 degrees over 640 * 4 = 2560 ms, started only after the attached
        // animation finishes.
        view.titleView.animate().rotation(360).setDuration(640 * 4).start();
    }
}
