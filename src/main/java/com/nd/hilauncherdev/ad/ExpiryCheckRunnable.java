/*
 * Runs on the manager's handler after an interstitial has loaded and the open delay has passed,
 * and decides whether the ad is still wanted.
 */
package com.nd.hilauncherdev.ad;

import android.util.Log;

import com.nd.android.launcherbussinesssdk.interstitial.InterstitialManager;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;

class ExpiryCheckRunnable implements Runnable {

    final InterstitialAdListener2 listener;

    ExpiryCheckRunnable(InterstitialAdListener2 listener2) {
        listener = listener2;
    }

    @Override
    public void run() {
        listener.manager.adLoadingStates.put(listener.adType, false);
        // Counts as expired only with a positive timeout that the time since loadStartTime
        // exceeds. For example, with a 6000 ms timeout and a load finished after 7000 ms, the ad
        // is logged as expired and not shown.
        if (listener.loadTimeout > 0L && (listener.loadTimeout <= 0L || (System.currentTimeMillis() - listener.manager.loadStartTime) > listener.loadTimeout)) {
            HiAnalytics.submitEvent(listener.context, 69052503, "2");
            Log.e("pdw", "load Interstitial ad expired");
        } else if ((listener.manager.pendingInterstitial && listener.adType != AdShowConfig.APP_LOADING) || (listener.manager.pendingAppLoading && listener.adType == AdShowConfig.APP_LOADING)) {
            InterstitialManager.getInstance().show();
            HiAnalytics.submitEvent(listener.context, 69052503, "1");
            Log.e("pdw", "load Interstitial ad in time = " + (System.currentTimeMillis() - listener.manager.loadStartTime));
        }
        // Both flags are cleared whatever the outcome, so one load result serves one request.
        listener.manager.pendingInterstitial = false;
        listener.manager.pendingAppLoading = false;
    }

}
