/*
 * Adapts the Facebook interstitial to the common platform interface. init creates the ad with the
 * configured placement id and a FacebookListener that relays events. load, isReady and show throw
 * IllegalArgumentException if init has not run. destroy releases the ad object when one exists.
 */
package com.nd.android.launcherbussinesssdk.interstitial.platform;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.facebook.ads.InterstitialAd;
import com.nd.android.launcherbussinesssdk.interstitial.config.AdConfig;

/**
 * Description : 插屏广告Facebook的处理类，实现插屏广告的接口
 */

public class FacebookInterstitial implements InterstitialPlatform {
    private static FacebookInterstitial instance;

    private InterstitialAd interstitialAd;

    public synchronized static FacebookInterstitial getInstance() {
        if (instance == null) {
            instance = new FacebookInterstitial();
        }
        return instance;
    }

    private FacebookInterstitial() {
    }

    @Override
    public void init(@NonNull Activity activity, @NonNull AdConfig adConfig) {
        // Unlike Admob, the placement id goes to the constructor; the application context keeps
        // the activity out of the ad object.
        interstitialAd = new InterstitialAd(activity.getApplicationContext(), adConfig.getFacebookPlacementId());
        interstitialAd.setAdListener(new FacebookListener(this,adConfig));
    }

    @Override
    public void load() {
        if (interstitialAd == null) {
            throw new IllegalArgumentException("Check if you init properly before you load facebook interstitial.");
        }
        interstitialAd.loadAd();
    }

    @Override
    public boolean isReady() {
        if (interstitialAd == null) {
            throw new IllegalArgumentException("Check if you init properly before you check facebook interstitial available.");
        }
        // Readiness comes only from the SDK's loaded flag.
        return interstitialAd.isAdLoaded();
    }

    @Override
    public void show() {
        if (interstitialAd == null) {
            throw new IllegalArgumentException("Check if you init properly before you show facebook interstitial.");
        }
        // Only a loaded ad is shown; otherwise show quietly does nothing.
        if (isReady()) {
            interstitialAd.show();
        }
    }

    @Override
    public void destroy(@NonNull Activity activity) {
        // Does nothing when init was never called.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }
}
