/*
 * Fades the app list from fully transparent to opaque over 400 ms. It is posted to the list view
 * from onCreate, so it runs after the view is attached.
 */
package com.nd.hilauncherdev.launcher.extensions.applist;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Fades the app list in.
 */
class FadeInListRunnable implements Runnable {
    final AppslistActivity activity;

    FadeInListRunnable(AppslistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(this.activity.appList, "alpha", new float[]{0, 1}),
                ObjectAnimator.ofFloat(this.activity.appList, "alpha", new float[]{0, 1}));
        animatorSet.setDuration(400L);
        animatorSet.start();
    }
}
