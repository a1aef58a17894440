/*
 * Receives Facebook native ad events for one load started by FacebookAdLoader and turns them into
 * SDK callbacks. A successful load wraps the NativeAd in an AdBean, delivers it directly rather
 * than through the Handler, and stores it on the loader as lastItem. A failure hands the same
 * extras, handler and request to the next provider, or, at the end of the chain, reports the
 * Facebook error code. Clicks are reported using the loader's lastItem, which this listener sets
 * on each successful load.
 */
package com.nd.android.launcherbussinesssdk.ad.network;

import android.os.Handler;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;
import com.nd.android.launcherbussinesssdk.ad.data.FacebookNativeAdView;
import com.nd.android.launcherbussinesssdk.ad.request.NativeAdParams;
import com.nd.android.launcherbussinesssdk.ad.util.AdReporter;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.util.Logger2;

import java.util.Map;

class FacebookAdListener implements AdListener {

    final Handler handler;
    /**
     * Wall-clock time when the load began; onAdLoaded subtracts it from the current time to get
     * the load duration it reports.
     */
    final long startTime;
    final NativeAdParams request;
    final Map extras;
    final FacebookAdLoader loader;
    /**
     * The ad being loaded; onAdLoaded wraps this instance rather than its Ad argument.
     */
    final NativeAd nativeAd;

    FacebookAdListener(FacebookAdLoader loader, Map extras, Handler handler, NativeAdParams request, long startTime,
                       NativeAd nativeAd) {
        this.loader = loader;
        this.extras = extras;
        this.handler = handler;
        this.request = request;
        this.startTime = startTime;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // fall back to the next provider in the chain, if any
        if (loader.getNext() != null) {
            loader.getNext().loadAd2(extras, handler, request);
        } else {
            request.getCallback().onLoadResult(request, error.getErrorCode());
        }
        Log.e("pdw", "load facebook-native ad failed:" + error.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // One timestamp serves as both the reported cost and the bean's load time, e.g. a start of
        // 1200 and a time of 1500 give a cost of 300 ms.
        long time = System.currentTimeMillis();
        long costTime = time - startTime;
        Log.e("pdw", "facebook-native onAdLoaded");
        AdBean adBean = new AdBean(new FacebookNativeAdView(request.getContext(), nativeAd));
        adBean.setLoadTime(time);
        adBean.setPlacementId(request.getFacebookId());
        request.getCallback().deliverSingle(adBean);
        // Stored after delivery so that a later click on this loader can find the stat info.
        loader.lastItem = adBean;
        AdReporter.reportLoad(request.getContext(), request.getPosition(), costTime);
    }

    @Override
    public void onAdClicked(Ad ad) {
        request.getCallback().onClick(new AdSlot(7, 2001));
        // Click statistics are submitted only when the loader holds a delivered ad that has stat
        // info; otherwise only the callback above runs.
        if(loader.lastItem != null && loader.lastItem.getStatInfo() != null) {
            BussinessAnalytics.submitClickEvent(request.getContext(), loader.lastItem.getStatInfo().first, loader.lastItem.getStatInfo().second,
                    loader.lastItem.getAdSlot().position, 1, loader.lastItem.getAdSlot().sourceId);
            Logger2.error("pdw-cv", "cv-click(" + loader.lastItem.getAdSlot().position + "," + loader.lastItem.getAdSlot().sourceId + ")-" + loader.lastItem.getTitle());
        }
        Log.e("pdw", "onAdClicked");
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
