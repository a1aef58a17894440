/*
 * Posted from onResume, this scrolls the horizontal view right by imageView's current width on
 * each resume.
 */
package com.nd.hilauncherdev.recommend.ad;

class ScrollToIconRunnable implements Runnable {
    final AdRecommendActivity activity;

    ScrollToIconRunnable(AdRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.scrollTo(activity.imageView.getWidth(), 0);
    }
}
