/*
 * Turns Admob ad events into calls on the InterstitialListener held by the config, skipping each
 * event when no listener was set.
 */
package com.nd.android.launcherbussinesssdk.interstitial.platform;

import com.google.android.gms.ads.AdListener;
import com.nd.android.launcherbussinesssdk.interstitial.config.AdConfig;

/**
 * Description :管理Admob的事件
 */

class AdmobListener extends AdListener {
    final AdmobInterstitial owner;
    /**
     * The listener is looked up from the config at each callback rather than stored here.
     */
    final AdConfig config;

    AdmobListener(AdmobInterstitial owner, AdConfig config) {
        this.owner = owner;
        this.config = config;
    }

    @Override
    public void onAdLoaded() {
        if (config.getListener() != null) {
            config.getListener().onLoaded();
        }
    }

    /**
     * The Admob error code is passed on unchanged.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (config.getListener() != null) {
            config.getListener().onFailed(errorCode);
        }
    }

    @Override
    public void onAdOpened() {
        if (config.getListener() != null) {
            config.getListener().onShown();
        }
    }

    /**
     * Leaving the application is the Admob event that gets reported to the app as onClicked.
     */
    @Override
    public void onAdLeftApplication() {
        if (config.getListener() != null) {
            config.getListener().onClicked();
        }
    }

    @Override
    public void onAdClosed() {
        if (config.getListener() != null) {
            config.getListener().onDismissed();
        }
    }

}
