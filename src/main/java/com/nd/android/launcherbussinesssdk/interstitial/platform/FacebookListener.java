/*
 * Forwards Facebook interstitial events to the optional InterstitialListener in the config. Each
 * call is guarded by a null check, so a config without a listener simply drops the event.
 */
package com.nd.android.launcherbussinesssdk.interstitial.platform;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.nd.android.launcherbussinesssdk.interstitial.config.AdConfig;

/**
 * Description : 管理Facebook的事件
 */

class FacebookListener implements InterstitialAdListener {
    final FacebookInterstitial owner;
    final AdConfig config;

    FacebookListener(FacebookInterstitial owner, AdConfig config) {
        this.owner = owner;
        this.config = config;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (config.getListener() != null) {
            // Only the numeric code from AdError reaches the app; the error message is dropped.
            config.getListener().onFailed(adError.getErrorCode());
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (config.getListener() != null) {
            config.getListener().onLoaded();
        }
    }

    /**
     * Facebook reports clicks directly, whereas the Admob listener maps leaving the app to
     * onClicked.
     */
    @Override
    public void onAdClicked(Ad ad) {
        if (config.getListener() != null) {
            config.getListener().onClicked();
        }
    }

    /**
     * InterstitialListener has no counterpart for impression logging, so nothing is forwarded.
     */
    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        if (config.getListener() != null) {
            config.getListener().onShown();
        }
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (config.getListener() != null) {
            config.getListener().onDismissed();
        }
    }

}
