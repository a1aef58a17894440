/*
 * Holds the parameters of a single-ad request, copied from a validated NativeAdParamsBuilder.
 * These are the per-network ids that each provider reads, the SingleAdCallback that all providers
 * report through, and the loaded flag. A provider that lacks its id passes the same object to the
 * next provider, so one instance travels the whole chain.
 */
package com.nd.android.launcherbussinesssdk.ad.request;

import android.content.Context;

import com.nd.android.launcherbussinesssdk.ad.callback.SingleAdCallback;
import com.nd.android.launcherbussinesssdk.ad.network.ViewBinderBuilder;

/**
 * 加载单条广告的参数
 *
 */
public class NativeAdParams extends AdConstants {
    private Context context;

    private SingleAdCallback callback;

    private int sourceType;

    private int sourceId;

    private String facebookId;

    private String admobId;

    private String batmobiId;

    private String mobveeId;

    private String mopubId;

    private int width;

    private int position;

    private int adCount;

    private ViewBinderBuilder viewBinder;

    private int timeout;

    public NativeAdParams(NativeAdParamsBuilder builder) {
        sourceType = builder.sourceType;
        adCount = builder.adCount;
        admobId = builder.admobId;
        batmobiId = builder.batmobiId;
        sourceId = builder.sourceId;
        facebookId = builder.facebookId;
        viewBinder = builder.viewBinder;
        position = builder.position;
        context = builder.context;
        callback = builder.callback;
        // A disabled request leaves loaded false, so SingleAdCallback.onLoadResult reports the
        // error instead of reading the store.
        loaded = builder.enabled;
        mobveeId = builder.mobveeId;
        mopubId = builder.mopubId;
        width = builder.width;
        timeout = builder.timeout;
    }

    public SingleAdCallback getCallback() {
        return callback;
    }

    public Context getContext() {
        return context;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Tags each AdBean the loaders build. With sourceId 1, an ad passes the block list in
     * SingleAdCallback.
     */
    public int getSourceId() {
        return sourceId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getAdCount() {
        return adCount;
    }

    public String getFacebookId() {
        return facebookId;
    }

    /**
     * An empty id or "0" makes AdmobLoader pass the request to the next provider.
     */
    public String getAdmobId() {
        return admobId;
    }

    /**
     * An empty id or "0" makes BatmobiLoader fall back through fallbackLoad.
     */
    public String getBatmobiId() {
        return batmobiId;
    }

    public String getMobveeId() {
        return mobveeId;
    }

    /**
     * Returns the id stored by setMopubPid.
     */
    public String getAdUnitId() {
        return mopubId;
    }

    public int getWidth() {
        return width;
    }

    public int getTimeout() {
        return timeout;
    }

    public ViewBinderBuilder getViewBinder() {
        return viewBinder;
    }

    /**
     * 释放回调
     */
    public void release() {
        // Clears the client listener. Provider listeners that arrive later then reach a callback
        // that forwards nothing.
        if (callback != null) {
            callback.clear();
        }
    }

}
