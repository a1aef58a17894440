package com.nd.hilauncherdev.launcher.extensions.applist;

import com.nineoldandroids.a.e;
import com.nineoldandroids.a.v;

/**
 * Fades the app list in.
 */
class FadeInListRunnable implements Runnable {
    /**
     * Posted from onCreate after appList is assigned, so appList is non-null when this runs.
     */
    final AppslistActivity activity;

    FadeInListRunnable(AppslistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        e animatorSet = new e();
        animatorSet.a(
                v.a(this.activity.appList, "alpha", new float[]{0, 1}),
                v.a(this.activity.appList, "alpha", new float[]{0, 1}));
        animatorSet.c(400L);
        animatorSet.a();
    }
}
