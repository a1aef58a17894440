/*
 * Adapts the Admob interstitial to the common platform interface. init builds the ad object with
 * the configured unit id and an AdmobListener that relays events to the config's listener. load,
 * isReady and show need init to have run first; otherwise they throw IllegalArgumentException.
 */
package com.nd.android.launcherbussinesssdk.interstitial.platform;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nd.android.launcherbussinesssdk.interstitial.config.AdConfig;

/**
 * Description :插屏广告的Admob的处理类，实现插屏广告的接口
 */

public class AdmobInterstitial implements InterstitialPlatform {
    /**
     * A single shared instance, created lazily under the class lock in getInstance.
     */
    private static AdmobInterstitial instance;
    private InterstitialAd interstitialAd;

    public static synchronized AdmobInterstitial getInstance() {
        if (instance == null) {
            instance = new AdmobInterstitial();
        }
        return instance;
    }

    private AdmobInterstitial() {
    }

    @Override
    public void init(@NonNull Activity activity, @NonNull AdConfig adConfig) {
        // The application context is used, so the ad object is not given the activity.
        interstitialAd = new InterstitialAd(activity.getApplicationContext());
        interstitialAd.setAdUnitId(adConfig.getAdmobUnitId());
        interstitialAd.setAdListener(new AdmobListener(this, adConfig));
    }

    @Override
    public void load() {
        if (interstitialAd == null) {
            throw new IllegalArgumentException("Check if you init properly before you load admob interstitial.");
        }
        // A fresh default request is built on every load.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public boolean isReady() {
        if (interstitialAd == null) {
            throw new IllegalArgumentException("Check if you init properly before you check admob interstitial available.");
        }
        return interstitialAd.isLoaded();
    }

    @Override
    public void show() {
        if (interstitialAd == null) {
            throw new IllegalArgumentException("Check if you init properly before you show admob interstitial.");
        }
        // If the ad has not finished loading, show returns without doing anything, so callers
        // should wait for onLoaded or check isReady first.
        if (isReady()) {
            interstitialAd.show();
        }
    }

    @Override
    public void destroy(@NonNull Activity activity) {
        //no implements
    }
}
