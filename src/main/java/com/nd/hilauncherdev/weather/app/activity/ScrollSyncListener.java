/*
 * Scroll progress and scroll end both run the same sync, and it only acts for the pager's current
 * index: it stores the scroll Y in savedIndex, copies it to every other frame and refreshes the
 * current frame's panels.
 */
package com.nd.hilauncherdev.weather.app.activity;

import com.nd.hilauncherdev.weather.app.refresh.ScrollStateListener;
import com.nd.hilauncherdev.weather.app.view.WeatherScrollView;

/**
 * 记录当前滚动位置，保证切换Fragment时滚动位置依然保持
 */
class ScrollSyncListener implements ScrollStateListener {
    final WeatherFrameActivity activity;

    ScrollSyncListener(WeatherFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(int index, WeatherScrollView scrollView) {
        syncScrollY(index, scrollView);
    }

    @Override
    public void onScrollEnd(int index, WeatherScrollView scrollView) {
        syncScrollY(index, scrollView);
    }

    private void syncScrollY(int index, WeatherScrollView scrollView) {
        // Events from any frame other than the current one are ignored, so only the current frame
        // drives the shared offset.
        if (activity.weatherPager.getCurrentIndex() == index) {
            // 当前页滚动至某一位置时需要同步各页面的滚动位置
            activity.savedIndex = scrollView.getScrollY();
            for (int i = 0; i < activity.weatherPager.getChildCount(); i++) {
                if (index != i) {
                    activity.weatherPager.getFrame(i).setFragScrollY(activity.savedIndex);
                }
            }
            activity.weatherPager.getCurrentFrame().refreshPanels();
        }
    }
}
