/*
 * Applies one fade-in step to the weather pager on the UI thread, clamping the alpha to 1.
 */
package com.nd.hilauncherdev.weather.app.activity;

import com.nineoldandroids.view.ViewHelper;

class FrameAlphaUpdater implements Runnable {

    final FrameAnimator parent;
    final float alpha;

    FrameAlphaUpdater(FrameAnimator frameAnimator, float alpha) {
        this.parent = frameAnimator;
        this.alpha = alpha;
    }

    @Override
    public void run() {
        com.nineoldandroids.view.ViewHelper.setAlpha(parent.activity.weatherPager, Math.min(1f, alpha));
        // From alpha 0.6 on, each step calls initViews on the second frame, so it is built before
        // the fade ends.
        if (alpha >= 0.6f && parent.activity.weatherPager.getChildCount() >= 2) {
            parent.activity.weatherPager.getFrame(1).initViews();
        }
    }
}
