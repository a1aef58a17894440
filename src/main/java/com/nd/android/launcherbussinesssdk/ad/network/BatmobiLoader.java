/*
 * Batmobi-backed provider. Single ads are requested one at a time through BatAdLoadListener, and
 * ad sets through BatAdBatchListener, both at the 1200x627 creative size. A single request without
 * a usable Batmobi id falls through the provider chain via fallbackLoad. A set request without a
 * usable placement id or ad count starts no load, and loadList issues the same request as
 * preloadList.
 */
package com.nd.android.launcherbussinesssdk.ad.network;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.batmobi.Ad;
import com.batmobi.BatAdBuild;
import com.batmobi.BatAdType;
import com.batmobi.BatmobiLib;
import com.dalneno.android.launcher91.business.R;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.request.AdParams;
import com.nd.android.launcherbussinesssdk.ad.request.NativeAdParams;
import com.nd.hilauncherdev.kitset.util.StringUtils;

import java.util.Map;
import java.util.Set;

/**
 * batmobi implements type
 * 
 * 
 */
public class BatmobiLoader extends AdProvider {

    AdBean bean;

    public BatmobiLoader(int provider) {
        super(provider);
    }

    /**
     * batmobi 初始化
     * 
     * @param context
     */
    public static void initialize(Context context) {
        // Reads the SDK key from a string resource, so the context must resolve this module's
        // resources.
        BatmobiLib.init(context,
                context.getString(R.string.ad_batmobi_sdk_init_key));
    }

    @Override
    public void loadAd2(final Map nativeAdListMap, final Handler mainHandler,
            final NativeAdParams adParams) {
        // check id is valid
        if (StringUtils.isEmpty(adParams.getBatmobiId())
                || "0".equals(adParams.getBatmobiId())) {
            // An empty id or "0" means Batmobi is not set for this request.
            fallbackLoad(nativeAdListMap, mainHandler, adParams);
        } else {// do load
            // BatAdLoadListener gets everything loadAd2 received, plus this start time.
            final long startTime = System.currentTimeMillis();
            // load request
            Log.e("pdw", "start load bat ad");
            BatAdLoadListener loadListener = new BatAdLoadListener(this,
                    nativeAdListMap, mainHandler, adParams, startTime);
            // setAdsNum(1) requests exactly one native ad for a single-ad request.
            BatAdBuild build = new BatAdBuild.Builder(
                    adParams.getContext(),
                    adParams.getBatmobiId(),
                    BatAdType.NATIVE.getType(),
                    loadListener)
                    .setAdsNum(1)
                    .setCreatives(Ad.AD_CREATIVE_SIZE_1200x627)
                    .build();
            BatmobiLib.load(build);
        }
    }

    /**
     * 预加载集合广告
     */
    @Override
    public void preloadList(Set<AdBean> uiNativeAdSet, Handler mainHandler,
            AdParams params) {
        // check id is valid
        if (StringUtils.isEmpty(params.getPlacementId())
                || params.getTimeout() == 0
                || "0".equals(params.getPlacementId())) {
            // nothing to do
        } else { // load
            // getTimeout() is passed to setAdsNum, so the builder's timeout value sets how many
            // ads are requested. A value of 0 skips the load in the check above. Results go to
            // BatAdBatchListener together with uiNativeAdSet.
            BatAdBuild build = new BatAdBuild.Builder(
                    params.getContext(),
                    params.getPlacementId(),
                    BatAdType.NATIVE.getType(),
                    new BatAdBatchListener(this, params, uiNativeAdSet))
                            .setAdsNum(params.getTimeout())
                            .setCreatives(Ad.AD_CREATIVE_SIZE_1200x627)
                            .build();
            BatmobiLib.load(build);
        }
    }

    @Override
    public void loadList(Set<AdBean> uiNativeAdSet, Handler mainHandler,
            AdParams params) {
        // Same request as preloadList, with the same checks.
        preloadList(uiNativeAdSet, mainHandler, params);
    }

    /**
     * help method: 交给下一个provider加载，没有则回调错误
     * 
     * @param nativeAdListMap
     * @param mainHandler
     * @param params
     */
    void fallbackLoad(Map nativeAdListMap, Handler mainHandler,
            NativeAdParams params) {
        // fall chain with next
        if (null != getNext()) {
            // The next provider receives the request unchanged and applies its own id check.
            getNext().loadAd2(nativeAdListMap, mainHandler, params);
        } else {// error callback
            // End of the chain: error 1000, the same code AdmobLoader uses.
            params.getCallback().onLoadResult(params, 1000);
        }
    }

}
