/*
 * Collects the settings for an AdConfig through chained setters, each returning the builder, and
 * checks them in build before creating the config.
 */
package com.nd.android.launcherbussinesssdk.interstitial.config;

import android.content.Context;

import com.nd.android.launcherbussinesssdk.interstitial.InterstitialListener;

/**
 * Description : 创建ad配置类的构造器
 */
public class AdConfigBuilder {

    String admobUnitId;
    String facebookPlacementId;
    String mopubUnitId;

    Context context;

    InterstitialListener listener;

    /**
     * Only the application context is kept, so neither the builder nor the config holds a
     * short-lived activity; the context passed in must be non-null.
     */
    public AdConfigBuilder(Context context) {
        this.context = context.getApplicationContext();
    }

    public AdConfigBuilder setAdmobUnitId(String admobUnitId) {
        this.admobUnitId = admobUnitId;
        return this;
    }

    public AdConfigBuilder setFacebookPlacementId(String facebookPlacementId) {
        this.facebookPlacementId = facebookPlacementId;
        return this;
    }

    public AdConfigBuilder setMopubUnitId(String mopubUnitId) {
        this.mopubUnitId = mopubUnitId;
        return this;
    }

    public AdConfigBuilder setListener(InterstitialListener listener) {
        this.listener = listener;
        return this;
    }

    public AdConfig build() {
        validate();
        return new AdConfig(this);
    }

    /**
     * All three ids are required even when only one platform is used. For example, an Admob-only
     * setup with no Mopub id makes build throw IllegalArgumentException. The listener is not
     * checked.
     */
    private void validate() {
        if (admobUnitId == null || facebookPlacementId == null || mopubUnitId == null) {
            throw new IllegalArgumentException("IllegalArgument:GoogleAD,please check out again.");
        }
    }

}
