/*
 * Runnable that prepares the frame at index and its two neighbours by initialising their views and
 * applying the activity's saved scroll offset.
 */
package com.nd.hilauncherdev.weather.app.activity;

import com.nd.hilauncherdev.weather.app.view.ViewWeatherFrame;

class FrameScrollTask implements Runnable {
    final ScrollPositionListener host;
    final int index;

    FrameScrollTask(ScrollPositionListener host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public void run() {
        // For index 0 with two children, i = -1 is skipped and frames 0 and 1 are updated, and
        // reaching the child count ends the loop early.
        for (int i = index - 1; i < index + 2; i ++) {
            if (i >= host.activity.weatherPager.getChildCount())
                break;
            if (i < 0)
                continue;

            ViewWeatherFrame fragment = host.activity.weatherPager.getFrame(i);
            if (fragment == null)
                continue;

            fragment.initViews();
            fragment.setFragScrollY(host.activity.savedIndex);
        }
    }
}
