/*
 * Adapts ad-set results to an AdSetCallback listener. A disabled request or a null set from
 * AdCustomStore reports the error code, and a loaded set is delivered as it is. Batches that
 * providers fetch go through deliverFiltered, which drops block-listed ads before delivery. Load,
 * click and filter calls all do nothing once clear() has dropped the listener.
 */
package com.nd.android.launcherbussinesssdk.ad.callback;

import android.content.Context;

import com.nd.android.launcherbussinesssdk.ad.AdSetCallback;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;
import com.nd.android.launcherbussinesssdk.ad.request.AdConstants;
import com.nd.android.launcherbussinesssdk.ad.server.AdCustomStore;
import com.nd.android.launcherbussinesssdk.ad.util.AdBlockList;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 广告集合的callback
 * 
 * 
 */
public class SetAdCallback extends BaseAdCallback {
    private AdSetCallback listener;

    public SetAdCallback(Context context, AdSetCallback listener) {
        super(context);
        this.listener = listener;
    }
    
    /**
     * 广告的加载回调
     * 
     * @param params
     * @param errorCode
     */
    @Override
    public void onLoadResult(AdConstants params, int errorCode) {
        if (null != listener) {
            // isLoaded() holds the builder's enabled flag, which AdParams copies into loaded, so a
            // disabled request reports the error without reading the store.
            if (!params.isLoaded()) {
                listener.onErrorCallBack(errorCode);
            } else {
                Set<AdBean> ret = AdCustomStore.getAdSet(context, this);
                // A null set from the store counts as a failure and reuses the same errorCode.
                if (null == ret) {
                    listener.onErrorCallBack(errorCode);
                } else {
                    listener.onAdSetLoaded(ret);
                }
            }
        }
    }

    @Override
    public void clear() {
        // After this, later load, click and filter calls are no-ops. AdParams.release() calls it.
        listener = null;
    }

    /**
     * 广告的点击回调
     * 
     * @param pos
     */
    @Override
    public void onClick(AdSlot pos) {
        if (null != listener) {
        	listener.onClickCallBack(pos);
            super.onClick(pos);
        }
    }

    /**
     * 过滤掉黑名单中的广告
     * 
     * @param ads
     */
    public void deliverFiltered(Set<AdBean> ads) {
        if (null != listener) {
            Set<AdBean> ret = new LinkedHashSet<AdBean>();
            // An ad is kept unless its package is block-listed and its sourceId is not 1. For
            // example, a block-listed package with sourceId 1 passes, but with sourceId 2 it is
            // dropped. LinkedHashSet keeps the input order.
            for (AdBean ad : ads) {
                if (!(AdBlockList.contains(ad.getPackageName()))
                        || ad.getAdInfo().sourceId == 1) {
                    ret.add(ad);
                }
            }
            // Even an empty result is delivered as loaded, not as an error.
            listener.onAdSetLoaded(ret);
        }
    }

}
