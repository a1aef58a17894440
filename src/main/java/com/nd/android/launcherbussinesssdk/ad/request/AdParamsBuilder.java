/*
 * Fluent builder for AdParams. Setters fill package-visible fields that the AdParams constructor
 * copies. setListener wraps the client listener in a new SetAdCallback bound to the application
 * context. build() checks the fields against the AdConstants sentinels for the current channel
 * type and throws IllegalArgumentException before any AdParams is made.
 */
package com.nd.android.launcherbussinesssdk.ad.request;

import android.content.Context;

import com.nd.android.launcherbussinesssdk.ad.AdSetCallback;
import com.nd.android.launcherbussinesssdk.ad.callback.SetAdCallback;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;

/**
 * 创建集合广告参数的构造器
 * 
 * 
 */
public class AdParamsBuilder {
    /**
     * Kept only for validate. AdParams receives the callback built from it.
     */
    private AdSetCallback listener;

    Context context;

    SetAdCallback callback;

    int sourceType = AdConstants.INVALID_TYPE;

    int[] sourceIds = AdConstants.EMPTY_IDS;

    int width = AdConstants.INVALID_ID;

    int height = AdConstants.INVALID_ID;

    int position = AdConstants.INVALID_ID;

    int adCount = AdConstants.INVALID_ID;

    int maxAge = AdConstants.INVALID_ID;

    String placementId = AdConstants.EMPTY_STRING;

    /**
     * Batmobi set loads read this value as the number of ads to request.
     */
    int timeout = AdConstants.INVALID_ID;

    // control visibility
    boolean enabled = true;

    /**
     * @param context
     */
    public AdParamsBuilder(Context context) {
        super();
        // Only the application context is kept, whatever kind of Context is passed. A null context
        // throws NullPointerException here.
        this.context = context.getApplicationContext();
    }

    /**
     * @param sourceType 设置广告类型
     * @return
     */
    public AdParamsBuilder setSourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    /**
     * 设置广告位置
     * 
     * @param position
     * @return
     */
    public AdParamsBuilder setPosition(int position) {
        this.position = position;
        return this;
    }

    /**
     * 设置广告白名单
     * 
     * @param sourceIds
     * @return
     */
    public AdParamsBuilder setSourceIds(int[] sourceIds) {
        this.sourceIds = sourceIds;
        return this;
    }

    /**
     * 广告图片宽度
     * 
     * @param width
     * @return
     */
    public AdParamsBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    /**
     * 广告图片高度
     * 
     * @param height
     * @return
     */
    public AdParamsBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    public AdParamsBuilder setAdCount(int adCount) {
        this.adCount = adCount;
        return this;
    }

    public AdParamsBuilder setMaxAge(int maxAge) {
        this.maxAge = maxAge;
        return this;
    }

    public AdParamsBuilder setPlacementId(String placementId) {
        this.placementId = placementId;
        return this;
    }

    public AdParamsBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    /**
     * @param timeout 广告请求超时时间
     * @return
     */
    public AdParamsBuilder setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    /**
     * @param listener 集合广告回调
     * @return
     */
    public AdParamsBuilder setListener(AdSetCallback listener) {
        this.listener = listener;
        // Each call makes a new SetAdCallback, so the last call wins. A null listener still gets a
        // callback, but validate rejects it on channel types 1, 2 and 4.
        this.callback = new SetAdCallback(context, this.listener);
        return this;
    }

    public AdParams build() {
        // Throws IllegalArgumentException first, so an invalid builder yields no params.
        validate();
        return new AdParams(this);
    }

    // channel types 4 and 1 are Google builds, 2 is the non-Google build
    private void validate() {
        // && binds tighter than ||, so sourceType and sourceIds fail only when both are unset, and
        // the same holds for width and height. For example, width 320 with height -1 passes. The
        // placement check compares with the null sentinel, so any non-null id passes, including
        // "0".
        if (ChannelUtil.channelType == 4
                || ChannelUtil.channelType == 1) {
            if (null == listener
                    || sourceType == AdConstants.INVALID_TYPE
                    && sourceIds == AdConstants.EMPTY_IDS
                    || position == AdConstants.INVALID_ID
                    || width == AdConstants.INVALID_ID
                    && height == AdConstants.INVALID_ID
                    || placementId == AdConstants.EMPTY_STRING
                    || timeout == AdConstants.INVALID_ID) {
                throw new IllegalArgumentException(
                        "IllegalArgument:GoogleAD,please check out again.");
            }
        } else if (ChannelUtil.channelType == 2) {
            // Here only position, adCount, maxAge and the listener are required. Any other channel
            // type skips validation.
            if (position == AdConstants.INVALID_ID
                    || adCount == AdConstants.INVALID_ID
                    || maxAge == AdConstants.INVALID_ID
                    || listener == null) {
                throw new IllegalArgumentException(
                        "IllegalArgument:OutGoogleAD,please check out again.");
            }
        }
    }

}
