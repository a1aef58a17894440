/*
 * Admob AdListener for one single-ad request. A load failure passes the request to the owning
 * loader's next provider, or reports Admob's error code when the chain ends. Opening an ad reports
 * a click to the request's callback. If the loader's stored bean carries conversion info, it also
 * submits a conversion click event. It reads AdmobLoader.bean, which the native-ad listeners set
 * when an ad arrives.
 */
package com.nd.android.launcherbussinesssdk.ad.network;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;
import com.nd.android.launcherbussinesssdk.ad.request.NativeAdParams;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.util.Logger2;

import java.util.Map;

/**
 * adapter for callback method
 * 
 * 
 */
class AdmobAdListener extends AdListener {
    final NativeAdParams params;

    final Map map;

    final Handler handler;

    final AdmobLoader outer;

    AdmobAdListener(AdmobLoader admobLoader,
            Map nativeAdListMap, Handler mainHandler, NativeAdParams params) {
        super();
        this.outer = admobLoader;
        this.map = nativeAdListMap;
        this.handler = mainHandler;
        this.params = params;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // Same chain walk as AdmobLoader.loadAd2 with a missing id, except that the end of the
        // chain reports Admob's own errorCode instead of 1000.
        if (null != outer.getNext()) {
            outer.getNext().loadAd2(map, handler, params);
        } else {// error callback
            params.getCallback().onLoadResult(params, errorCode);
        }
        Log.e("pdw", "load admob ad failed:" + errorCode);
    }

    @Override
    public void onAdOpened() {
        // Opening counts as a click: the callback forwards it to the client listener and then
        // submits the analytics event.
        super.onAdOpened();

        //notify
        params.getCallback()
                .onClick(new AdSlot(3, 6));
        Log.e("pdw", "onAdOpened");

        //cv-smart
        if (outer.bean != null && outer.bean.getCvInfo() != null) {
            // outer.bean is written by AppInstallAdListener or ContentAdListener after delivery.
            // The check skips the event when no ad has been stored or it has no cv pair. The
            // pair's first and second values, the ad position, 1 and the sourceId go into the
            // click report.
            BussinessAnalytics.submitClickEvent(params.getContext(),
                    outer.bean.getCvInfo().first, outer.bean.getCvInfo().second,
                    outer.bean.getAdInfo().position, 1,
                    outer.bean.getAdInfo().sourceId);
            Logger2.error(
                    "pdw-cv",
                    "cv-click(" + outer.bean.getAdInfo().position + ","
                            + outer.bean.getAdInfo().sourceId + ")-"
                            + outer.bean.getPackageName());
        }

    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Log.e("pdw", "onAdClosed");
    }

}
