/*
 * Handles the result of one MoPub native request made by MoPubAdLoader. On success it wraps the ad
 * in an AdBean, stores it as the loader's loadedAd and attaches a MoPubEventListener for clicks.
 * It then delivers the bean straight to the request callback and reports the load time. On failure
 * it hands the same extras, handler and request to the next provider, or reports 1000 when there
 * is none.
 */
package com.nd.android.launcherbussinesssdk.ad.network;

import android.os.Handler;
import android.util.Log;

import com.mopub.nativeads.MoPubNative.MoPubNativeNetworkListener;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.data.MoPubNativeAdView;
import com.nd.android.launcherbussinesssdk.ad.request.NativeAdParams;
import com.nd.android.launcherbussinesssdk.ad.util.AdReporter;

import java.util.Map;

class MoPubNetworkListener implements MoPubNativeNetworkListener {

    /**
     * The extras and handler are kept only so that a failure can pass them unchanged to the next
     * provider.
     */
    final Map extras;
    final Handler handler;
    final long startTime;
    final NativeAdParams request;
    final MoPubAdLoader loader;

    MoPubNetworkListener(MoPubAdLoader loader, NativeAdParams request, long startTime,
                         Map extras, Handler handler) {
        this.loader = loader;
        this.request = request;
        this.startTime = startTime;
        this.extras = extras;
        this.handler = handler;
    }

    @Override
    public void onNativeLoad(NativeAd ad) {
        long time = System.currentTimeMillis();
        AdBean adBean = new AdBean(new MoPubNativeAdView(request.getContext(), ad.getAdUnitId(), ad));
        long costTime = time - startTime;
        adBean.setLoadTime(time);
        adBean.setPlacementId(request.getAdUnitId());
        // Stored before delivery so that click handling in MoPubEventListener can read it.
        loader.loadedAd = adBean;
        ad.setMoPubNativeEventListener(new MoPubEventListener(this, adBean));
        Log.e("pdw", "load mopub ad successfully");
        request.getCallback().deliverSingle(adBean);
        AdReporter.reportLoad(request.getContext(), request.getPosition(), costTime);
    }

    @Override
    public void onNativeFail(NativeErrorCode nativeErrorCode) {
        // fall back to the next provider in the chain, if any
        if(loader.getNext() != null) {
            loader.getNext().loadAd2(extras, handler, request);
        } else {
            // The MoPub error code is not forwarded; the fixed code 1000 is sent, the same as on
            // MoPubAdLoader's skip path.
            request.getCallback().onLoadResult(request, 1000);
        }
        Log.e("pdw", "load mopub ad failed");
    }
}
