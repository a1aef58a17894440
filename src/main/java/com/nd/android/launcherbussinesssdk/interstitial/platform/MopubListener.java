/*
 * Relays MoPub interstitial events to the config's InterstitialListener, skipping each one when no
 * listener was set. Load failures also write a debug log line.
 */
package com.nd.android.launcherbussinesssdk.interstitial.platform;

import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.nd.android.launcherbussinesssdk.interstitial.config.AdConfig;

/**
 * Description : 管理Mopub的事件
 */
class MopubListener implements MoPubInterstitial.InterstitialAdListener {
    final MopubPlatform owner;
    final AdConfig config;

    MopubListener(MopubPlatform owner, AdConfig config) {
        this.owner = owner;
        this.config = config;
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        if (config.getListener() != null) {
            config.getListener().onLoaded();
        }
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        if (config.getListener() != null) {
            // MoPubErrorCode is an enum, so the app receives its ordinal, which is the constant's
            // position in the enum declaration (for example, 0 for the first constant). These
            // numbers therefore depend on the enum's declared order.
            config.getListener().onFailed(errorCode.ordinal());
        }
        // Logged whether or not a listener is set, under the fixed tag shown.
        Log.d("test2","onRewardedVideoLoadFailure moPubErrorCode="+errorCode.toString());
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        if (config.getListener() != null) {
            config.getListener().onShown();
        }
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        if (config.getListener() != null) {
            config.getListener().onClicked();
        }
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        if (config.getListener() != null) {
            config.getListener().onDismissed();
        }
    }
}
