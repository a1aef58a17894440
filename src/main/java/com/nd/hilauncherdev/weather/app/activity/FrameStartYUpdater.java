/*
 * Runs on the UI thread as the last step of the fade-in. It hands the current frame's low start
 * and end Y to the next frame as that frame's high start values, then enables the body layout that
 * onCreate disabled.
 */
package com.nd.hilauncherdev.weather.app.activity;

import com.nd.hilauncherdev.weather.app.view.ViewWeatherFrame;

class FrameStartYUpdater implements Runnable {

    final FrameAnimator parent;

    FrameStartYUpdater(FrameAnimator frameAnimator) {
        this.parent = frameAnimator;
    }


    @Override
    public void run() {
        if (parent.activity.weatherPager != null) {

            // Skipped when the current frame is the last child, since there is no next frame.
            if (parent.activity.currentIndex + 1 < parent.activity.weatherPager.getChildCount()) {
                ViewWeatherFrame f = parent.activity.weatherPager.getFrame(parent.activity.currentIndex);
                if (f != null && parent.activity.weatherPager.getFrame(parent.activity.currentIndex + 1) != null) {
                    parent.activity.weatherPager.getFrame(
                            parent.activity.currentIndex + 1).setHighStartYAndLowStartY(f.getLowStartY(), f.getLowEndY());
                }
            }
            // Runs even when no next frame exists, so input is enabled after every completed fade.
            parent.activity.bodyLayout.setEnabled(true);
        }
    }
}
