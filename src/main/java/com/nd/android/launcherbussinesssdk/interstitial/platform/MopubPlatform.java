/*
 * Adapts the MoPub interstitial to the common platform interface. init creates the ad object for
 * the configured unit id and attaches a MopubListener. load, isReady and show throw
 * IllegalArgumentException if init has not run. destroy releases the ad when one exists.
 */
package com.nd.android.launcherbussinesssdk.interstitial.platform;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.mopub.mobileads.MoPubInterstitial;
import com.nd.android.launcherbussinesssdk.interstitial.config.AdConfig;

/**
 * Description :插屏广告的Mopub的处理类，实现插屏广告的接口
 */

public class MopubPlatform implements InterstitialPlatform {
    private static MopubPlatform instance;

    private MoPubInterstitial interstitial;

    private MopubPlatform() {
    }

    public synchronized static MopubPlatform getInstance() {
        if (instance == null) {
            instance = new MopubPlatform();
        }
        return instance;
    }

    @Override
    public void init(@NonNull Activity activity, @NonNull AdConfig adConfig) {
        // The activity itself is passed here, whereas the other platforms pass the application
        // context.
        interstitial = new MoPubInterstitial(activity, adConfig.getMopubUnitId());
        interstitial.setInterstitialAdListener(new MopubListener(this, adConfig));
    }

    @Override
    public void load() {
        if (interstitial == null) {
            throw new IllegalArgumentException("Check if you init properly before you load mopub interstitial.");
        }
        interstitial.load();
    }

    @Override
    public boolean isReady() {
        if (interstitial == null) {
            throw new IllegalArgumentException("Check if you init properly before you check mopub interstitial available.");
        }
        return interstitial.isReady();
    }

    @Override
    public void show() {
        if (interstitial == null) {
            throw new IllegalArgumentException("Check if you init properly before you show mopub interstitial.");
        }
        // An ad that is not ready is not shown, and show returns quietly.
        if (isReady()) {
            interstitial.show();
        }
    }

    @Override
    public void destroy(@NonNull Activity activity) {
        // The activity parameter is not used; only the ad object created in init is destroyed.
        if (interstitial != null) {
            interstitial.destroy();
        }
    }


}
