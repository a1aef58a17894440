/*
 * Runs 2000 ms after requestAd finds no network, hiding the loading submarine and clearing both
 * shoal animations so the loading scene stops.
 */
package com.nd.hilauncherdev.recommend.ad;

class StopLoadingRunnable implements Runnable {
    final AdRecommendActivity activity;

    StopLoadingRunnable(AdRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingSubmarineView.hide();
        activity.loadingShoalViewTop.clearAnimation();
        activity.loadingShoalViewBottom.clearAnimation();
    }
}
