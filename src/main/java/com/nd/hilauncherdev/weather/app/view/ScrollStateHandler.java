/*
 * Runs on the WeatherScrollView's handler and polls its scroll position to detect when scrolling
 * stops. Each message compares getScrollY with the last recorded offset. If the offset changed, it
 * records it and schedules another check 5 ms later. If two reads in a row match, it calls
 * onScrollStopped, if a listener is set.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.os.Handler;
import android.os.Message;

/**
 * 轮询滚动位置，滚动停止后通知监听器
 */
class ScrollStateHandler extends Handler {

    final WeatherScrollView scrollView;

    ScrollStateHandler(WeatherScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void handleMessage(Message msg) {
        int offset = scrollView.getScrollY();
        // Example: reads of 120, then 135, then 135 lead to two reschedules and then one stop
        // report at 135.
        if (scrollView.pendingOffset != offset) {
            scrollView.pendingOffset = offset;
            Message m = scrollView.handler.obtainMessage();
            scrollView.handler.sendMessageDelayed(m, 5L);
        } else if (scrollView.scrollListener != null) {
            scrollView.scrollListener.onScrollStopped(scrollView, scrollView.getScrollY());
        }
    }
}
