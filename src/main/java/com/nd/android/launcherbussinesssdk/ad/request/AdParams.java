/*
 * Holds the parameters of an ad-set request, copied field by field from an AdParamsBuilder after
 * it validates. It carries the SetAdCallback that loaders and offer listeners report through.
 * release() detaches the client listener from that callback.
 */
package com.nd.android.launcherbussinesssdk.ad.request;

import android.content.Context;

import com.nd.android.launcherbussinesssdk.ad.callback.SetAdCallback;

/**
 * <b>广告集合参数</b>
 * 
 * 
 */
public class AdParams extends AdConstants {
    private Context context;

    private SetAdCallback callback;

    private int sourceType;

    private int[] sourceIds;

    private int width;

    private String placementId;

    private int height;

    private int position;

    private int adCount;

    private int maxAge;

    private int timeout;

    public AdParams(AdParamsBuilder builder) {
        sourceType = builder.sourceType;
        // The array reference is shared with the builder, not copied.
        sourceIds = builder.sourceIds;
        width = builder.width;
        height = builder.height;
        adCount = builder.adCount;
        maxAge = builder.maxAge;
        placementId = builder.placementId;
        timeout = builder.timeout;
        position = builder.position;
        context = builder.context;
        callback = builder.callback;
        // A disabled request keeps loaded false, so SetAdCallback.onLoadResult reports the error
        // code instead of reading the store.
        loaded = builder.enabled;
    }

    public int getAdCount() {
        return adCount;
    }

    /**
     * BatmobiLoader uses this value as the number of ads to request, and loads nothing when it is
     * 0.
     */
    public int getTimeout() {
        return timeout;
    }

    public SetAdCallback getCallback() {
        return callback;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public int getHeight() {
        return height;
    }

    public int getPosition() {
        return position;
    }

    public int[] getSourceIds() {
        return sourceIds;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public Context getContext() {
        return context;
    }

    public int getWidth() {
        return width;
    }

    /**
     * 释放回调
     */
    public void release() {
        // Clears the client listener only. The callback itself stays, so loaders can still call
        // it, but nothing is forwarded.
        if (callback != null) {
            callback.clear();
        }
    }

}
