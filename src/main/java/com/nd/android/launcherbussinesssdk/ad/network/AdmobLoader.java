/*
 * Admob-backed provider for single native ads. If the request has no usable Admob id, loadAd2
 * passes it down the provider chain. Otherwise it builds one AdLoader with listeners for install
 * ads, content ads and load events. The native listeners deliver through the request's
 * SingleAdCallback and store the ad in bean, which AdmobAdListener reads for click reporting.
 */
package com.nd.android.launcherbussinesssdk.ad.network;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.request.AdParams;
import com.nd.android.launcherbussinesssdk.ad.request.NativeAdParams;
import com.nd.hilauncherdev.kitset.util.StringUtils;

import java.util.Map;
import java.util.Set;

/**
 * admob for url:
 * <a>https://developers.google.com/mobile-ads-sdk/docs/android/native/adloader</a>
 * 
 * 
 */
public class AdmobLoader extends AdProvider {

    /**
     * Last ad delivered by either native listener. It is package-visible so the listener classes
     * in this package can write and read it.
     */
    AdBean bean;

    public AdmobLoader(int provider) {
        super(provider);
    }

    /**
     * @param context
     */
    public static void initialize(Context context) {
        // Starts the Google Mobile Ads SDK with the given context.
        MobileAds.initialize(context);
    }

    @Override
    public void loadAd2(final Map nativeAdListMap, final Handler mainHandler,
            final NativeAdParams params) {

        // check id is valid
        if (StringUtils.isEmpty(params.getAdmobId())
                || "0".equals(params.getAdmobId())) {
            // fall chain with next
            if (null != getNext()) {
                // An empty id or the "0" default means Admob is not set for this request, so the
                // next provider gets the same map, handler and params.
                getNext().loadAd2(nativeAdListMap, mainHandler, params);
            } else {// error callback
                // With no next provider, error 1000 goes to onLoadResult, which reports it to the
                // client listener if one is still attached.
                params.getCallback().onLoadResult(params, 1000);
            }
        } else {
            // Captured before the request is built so the native listeners can measure how long
            // the load took.
            final long startTime = System.currentTimeMillis();
            Log.e("pdw", "start load admob ad");
            // The three listeners share this loader. The install and content listeners each
            // deliver one ad through deliverSingle, and the AdListener handles failure and open
            // events. The options ask for a single image, returned as a URL rather than a
            // downloaded drawable, in portrait orientation.
            AdLoader adLoader = new AdLoader.Builder(params.getContext(),
                    params.getAdmobId())
                    // 安装广告
                    .forAppInstallAd(
                            new AppInstallAdListener(this, startTime, params))
                    // 内容型广告
                    .forContentAd(
                            new ContentAdListener(this, startTime, params))
                    // 统一处理回调
                    .withAdListener(
                            new AdmobAdListener(this, nativeAdListMap,
                                    mainHandler, params))
                    // 广告相关配置条件
                    .withNativeAdOptions(
                            new NativeAdOptions.Builder()
                                    .setRequestMultipleImages(false)
                                    .setReturnUrlsForImageAssets(true)
                                    .setImageOrientation(
                                            NativeAdOptions.ORIENTATION_PORTRAIT)
                                    .build()).build();
            // Default AdRequest. Results arrive later on the listeners, not in this call.
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * 预加载集合广告
     */
    @Override
    public void preloadList(Set<AdBean> uiNativeAdSet, Handler mainHandler,
            AdParams params) {
        // do nothing
    }

    @Override
    public void loadList(Set<AdBean> uiNativeAdSet, Handler mainHandler,
            AdParams params) {
        // do nothing
    }

}
