/*
 * Holds the ad unit ids, the application context and an optional event listener that a platform
 * reads during init. Values are copied once from an AdConfigBuilder, and the class has no setters.
 */
package com.nd.android.launcherbussinesssdk.interstitial.config;

import android.content.Context;

import com.nd.android.launcherbussinesssdk.interstitial.InterstitialListener;

/**
 * Description : 插屏广告平台配置类
 */
public class AdConfig {
    /**
     * Type codes matched by InterstitialManager.init; any other value selects Admob there.
     */
    public static final int TYPE_FACEBOOK = 3;
    public static final int TYPE_ADMOB = 5;
    public static final int TYPE_MOPUB = 8;

    private String admobUnitId;
    private String facebookPlacementId;
    private String mopubUnitId;
    private Context context;

    /**
     * May be null; every platform listener checks it before forwarding an event.
     */
    private InterstitialListener listener;

    public AdConfig(AdConfigBuilder builder) {
        this.context = builder.context;
        this.admobUnitId = builder.admobUnitId;
        this.facebookPlacementId = builder.facebookPlacementId;
        this.mopubUnitId = builder.mopubUnitId;
        this.listener = builder.listener;
    }

    public InterstitialListener getListener() {
        return listener;
    }

    public Context getContext() {
        return context;
    }

    public String getAdmobUnitId() {
        return admobUnitId;
    }

    public String getFacebookPlacementId() {
        return facebookPlacementId;
    }

    public String getMopubUnitId() {
        return mopubUnitId;
    }

}
