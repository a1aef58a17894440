/*
 * Scrolls the activity's horizontal scroll view right by imageView's width once the ad content is
 * visible.
 */
package com.nd.hilauncherdev.recommend.ad;

class ScrollAfterAdRunnable implements Runnable {
    final AdListenerCallback callback;

    ScrollAfterAdRunnable(AdListenerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.scrollView.scrollTo(callback.activity.imageView.getWidth(), 0);
    }
}
