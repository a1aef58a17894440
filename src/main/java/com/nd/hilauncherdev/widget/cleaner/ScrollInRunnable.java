/*
 * Makes the view visible, raises scrollY by targetHeight, then scrolls back to 0 over 500 ms; for
 * example, with targetHeight 300 scrollY goes from 0 to 300 and then back to 0.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.view.View;

/**
 * 滚动进入动画任务
 */
class ScrollInRunnable implements Runnable {
    final PushNotifCleanerAdvancedView view;

    ScrollInRunnable(PushNotifCleanerAdvancedView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.VISIBLE);
        view.scrollBy(0, view.targetHeight);
        view.scroller.startScroll(0, view.getScrollY(), 0, -view.getScrollY(), 500);
        view.invalidate();
    }
}
