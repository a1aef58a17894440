/*
 * Restarts loading when the loading submarine is tapped while it is not showing. It requests ads
 * again, then restarts the submarine view, the submarine animation and the shoal animation.
 */
package com.nd.hilauncherdev.recommend.ad;

import android.view.View;

class LoadingClickListener implements View.OnClickListener {
    final AdRecommendActivity activity;

    LoadingClickListener(AdRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Taps while the submarine is showing are ignored, which prevents a second request while
        // one is in progress.
        if (!activity.loadingSubmarineView.isShowing()) {

            activity.requestAd();
            activity.loadingSubmarineView.startAnimation();

            activity.startSubmarineAnimation();

            activity.startShoalAnimation();
        }
    }
}
