/*
 * Base provider whose methods all do nothing. A subclass overrides only the operations it
 * supports, and the dispatcher can call any method on any provider.
 */
package com.nd.android.launcherbussinesssdk.ad.provider;

import android.content.Context;
import android.os.Handler;

import com.nd.android.launcherbussinesssdk.ad.request.AdParams;
import com.nd.android.launcherbussinesssdk.ad.request.NativeAdParams;

public class AdProvider {

    public void init(Context context, Handler handler) {

    }

    public void loadAd(AdParams params) {

    }


    public void preloadAd(AdParams params) {

    }

    /**
     * Receives the dispatcher's reset and append arrays unchanged.
     */
    public void updateAdConfig(int[] newValue, int[] add) {

    }

    public void removeAdConfig(int[] newValue, int[] removeValue) {

    }

    public void showAd(NativeAdParams params) {

    }
}
