/*
 * Provider returned for unknown types. It overrides three methods with empty bodies and inherits
 * the other empty base methods, so every call does nothing.
 */
package com.nd.android.launcherbussinesssdk.ad.provider;

import android.content.Context;
import android.os.Handler;

import com.nd.android.launcherbussinesssdk.ad.request.AdParams;

public class NoopAdProvider extends AdProvider {
    @Override
    public void init(Context context, Handler handler) {

    }

    @Override
    public void loadAd(AdParams params) {

    }



    @Override
    public void preloadAd(AdParams params) {

    }
}
