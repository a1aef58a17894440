/*
 * Reacts to a frame pager selection by making the new frame active. It initialises the frame if
 * needed, detaches scroll and pull-refresh listeners from every other frame, aligns their panel
 * positions to the new frame's, then attaches the activity's listeners to it. Reselecting the
 * current index does nothing.
 */
package com.nd.hilauncherdev.weather.app.activity;

import com.nd.hilauncherdev.weather.app.fragment.PageSelectListener;
import com.nd.hilauncherdev.weather.app.view.ViewWeatherFrame;

/**
 * 主要实现在Fragment切换时，处理其他未加载Fragment需要同步的数据
 */
class PageSwitchCallback implements PageSelectListener {
    final WeatherFrameActivity activity;

    PageSwitchCallback(WeatherFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (position != activity.currentIndex) {
            ViewWeatherFrame fragment = activity.weatherPager.getFrame(position);
            if (fragment != null && !fragment.isInitialized()) {
                fragment.initViews();
            }
            activity.currentIndex = position; // 发送位置到Activity

            ViewWeatherFrame currentFragment = activity.weatherPager.getFrame(position);
            // Frames before the selected one receive its high start and high end Y, frames after
            // it its low start and low end Y, so each side copies the matching pair from the
            // selected frame.
            for (int i = 0; i < position; i++) {
                fragment = activity.weatherPager.getFrame(i);
                // getFrame(i) is used here without a null check, so every index below the child
                // count must have a frame.
                fragment.clearScrollStateListener();
                fragment.refreshPanels();
                fragment.setHighStartYAndLowStartY(currentFragment.getHighStartY(), currentFragment.getHighEndY());
                fragment.clearPullRefreshEventListener();
            }
            for (int i = position + 1; i < activity.weatherPager.getChildCount(); i++) {
                fragment = activity.weatherPager.getFrame(i);
                fragment.clearScrollStateListener();
                fragment.setHighStartYAndLowStartY(currentFragment.getLowStartY(), currentFragment.getLowEndY());
                fragment.clearPullRefreshEventListener();
                fragment.refreshPanels();
            }
            activity.updateCurrentPage();
            currentFragment.setPullRefreshEventListener(activity.pullRefreshListener);    // 给当前fragment的上下滑动设置监听器
            currentFragment.setScrollStateListener(activity.scrollStateListener);    // 给当前fragment的滑动状态设置监听器

            currentFragment.refreshPanels();        // 刷新界面中各个面板的位置
        }
    }
}
