/*
 * Ad listener that logs each interstitial lifecycle event under the "Ads" tag and takes no other
 * action.
 */
package com.nd.android.launcherbussinesssdk.ad;

import com.google.android.gms.ads.AdListener;
import com.nd.hilauncherdev.kitset.util.Logger2;

class InterstitialListener extends AdListener {
    final InterstitialAdManager manager;

    InterstitialListener(final InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded() {
        Logger2.error("Ads", "onAdLoaded");
    }

    /**
     * The SDK's failure code is appended to the log text.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        Logger2.error("Ads", "onAdFailedToLoad:" + errorCode);
    }

    @Override
    public void onAdOpened() {
        Logger2.error("Ads", "onAdOpened");
    }

    @Override
    public void onAdLeftApplication() {
        Logger2.error("Ads", "onAdLeftApplication");
    }

    @Override
    public void onAdClosed() {
        Logger2.error("Ads", "onAdClosed");
    }
}
