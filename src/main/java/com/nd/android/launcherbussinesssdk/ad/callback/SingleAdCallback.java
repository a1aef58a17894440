/*
 * Adapts single-ad results to an AdLoadCallback listener. A load result either reports the error
 * or delivers the first ad held by AdCustomStore. Provider listeners hand each fetched ad to
 * deliverSingle, which checks it against the block list. Clicks are forwarded and then logged to
 * analytics. Once clear() drops the listener, every method except clear does nothing.
 */
package com.nd.android.launcherbussinesssdk.ad.callback;

import android.content.Context;

import com.nd.android.launcherbussinesssdk.ad.AdLoadCallback;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;
import com.nd.android.launcherbussinesssdk.ad.request.AdConstants;
import com.nd.android.launcherbussinesssdk.ad.server.AdCustomStore;
import com.nd.android.launcherbussinesssdk.ad.util.AdBlockList;
import com.nd.hilauncherdev.kitset.util.Logger2;

/**
 * 单条广告回调
 * 
 * 
 */
public class SingleAdCallback extends BaseAdCallback {
    private AdLoadCallback listener;

    public SingleAdCallback(Context context, AdLoadCallback listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * ad load result
     * 
     * @param params
     * @param errorCode
     */
    @Override
    public void onLoadResult(AdConstants params, int errorCode) {
        if (null != listener) {
            // A disabled request, where the builder's enabled flag is false, reports errorCode
            // without reading the store.
            if (!params.isLoaded()) {
                listener.onErrorCallBack(errorCode);
            } else {
                AdBean adBean = AdCustomStore.getFirstAd(context, this);
                // A missing first ad is treated like a failed load and passes on the same
                // errorCode.
                if (null == adBean) {
                    listener.onErrorCallBack(errorCode);
                } else {
                    listener.onLoadCallBack(adBean);
                }
            }
        }
    }

    /**
     * ad click event
     * 
     * @param pos
     */
    @Override
    public void onClick(final AdSlot pos) {
        if (null != listener) {
            listener.onClickCallBack(pos);
            super.onClick(pos);
        }
    }

    /**
     * 从黑名单中过滤广告
     * 
     * @param adBean
     */
    public void deliverSingle(AdBean adBean) {
        if (null != listener) {
            // The ad is rejected only when its package is block-listed and its sourceId is not 1.
            // For example, a listed package with sourceId 1 is still delivered.
            if (AdBlockList.contains(adBean.getPackageName())
                    && adBean.getAdInfo().sourceId != 1) {
                Logger2.error("pdw", "in block-list:" + adBean.getPackageName());
                // 1001 marks a block-listed ad. The loaders' chain-end fallbacks use 1000 instead.
                listener.onErrorCallBack(1001);
            } else {
                listener.onLoadCallBack(adBean);
            }
        }
    }

    @Override
    public void clear() {
        // Called from NativeAdParams.release(). The callback object stays in the params, but it
        // stops forwarding.
        listener = null;
    }

}
