/*
 * Posted by InterstitialAdManager when the SDK already holds a ready ad: once the policy delay has
 * passed, it clears the type's loading flag and shows the ad.
 */
package com.nd.hilauncherdev.ad;

import com.nd.android.launcherbussinesssdk.interstitial.InterstitialManager;

class DelayedLoadRunnable implements Runnable {

    final InterstitialAdManager manager;

    final int adType;

    DelayedLoadRunnable(InterstitialAdManager adManager, int ad) {
        manager = adManager;
        adType = ad;
    }

    @Override
    public void run() {
        manager.adLoadingStates.put(adType, false);
        InterstitialManager.getInstance().show();
    }

}
