/*
 * Fluent builder for NativeAdParams. Each setter fills a package-visible field that the
 * NativeAdParams constructor copies, and the alias setters forward to the primary ones, so callers
 * using other names fill the same fields. setListener wraps the client's AdLoadCallback in a fresh
 * SingleAdCallback bound to the application context. build() runs a channel-dependent check
 * against the AdConstants sentinels and throws before any params object exists.
 */
package com.nd.android.launcherbussinesssdk.ad.request;

import android.content.Context;

import com.nd.android.launcherbussinesssdk.ad.AdLoadCallback;
import com.nd.android.launcherbussinesssdk.ad.callback.SingleAdCallback;
import com.nd.android.launcherbussinesssdk.ad.network.ViewBinderBuilder;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;

/**
 * 加载单条广告参数的构造器
 * 
 */
public class NativeAdParamsBuilder {
    /**
     * Used only by validate. The params receive the SingleAdCallback made from it.
     */
    private AdLoadCallback listener;

    Context context;

    SingleAdCallback callback;

    int sourceType = AdConstants.INVALID_TYPE;

    int sourceId = AdConstants.INVALID_ID;

    String admobId = AdConstants.EMPTY_STRING;

    String batmobiId = AdConstants.EMPTY_STRING;

    int adCount = AdConstants.INVALID_ID;

    String facebookId = AdConstants.EMPTY_STRING;

    String mobveeId = AdConstants.EMPTY_STRING;
    String mopubId = AdConstants.EMPTY_STRING;
    /**
     * Has no sentinel, so it stays 0 unless set, and validate never checks it.
     */
    int width;

    /**
     * Optional. It is copied into the params as it is, even if null.
     */
    ViewBinderBuilder viewBinder = null;

    int position = AdConstants.INVALID_ID;

    // control visibility
    boolean enabled = true;

    /**
     * Copied into the params. No check in validate reads it.
     */
    int timeout = AdConstants.INVALID_ID;

    /**
     * @param context
     */
    public NativeAdParamsBuilder(Context context) {
        super();
        // Only the application context is stored, so any Context passed in is reduced to it. Null
        // throws here.
        this.context = context.getApplicationContext();
    }

    /**
     * @param sourceType 设置广告类型
     * @return
     */
    public NativeAdParamsBuilder setSourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    /**
     * 设置广告位置
     * 
     * @param position
     * @return
     */
    public NativeAdParamsBuilder setPosition(int position) {
        this.position = position;
        return this;
    }

    /**
     * 设置facebookID
     * 
     * @param id
     * @return
     */
    public NativeAdParamsBuilder setFacebookId(String id) {
        this.facebookId = id;
        return this;
    }

    /**
     * 设置admobID
     * 
     * @param id
     * @return
     */
    public NativeAdParamsBuilder setAdmobId(String id) {
        this.admobId = id;
        return this;
    }

    /**
     * 设置batmobiID
     * 
     * @param batmobiId
     * @return
     */
    public NativeAdParamsBuilder setBatmobiId(String batmobiId) {
        this.batmobiId = batmobiId;
        return this;
    }

    /**
     * 设置MobiveeID
     * 
     * @param mobveeId
     * @return
     */
    public NativeAdParamsBuilder setMobveeId(String mobveeId) {
        this.mobveeId = mobveeId;
        return this;
    }

    /**
     * 设置MoPub广告位ID
     */
    public NativeAdParamsBuilder setMopubPid(String mopubId) {
        // Stored as mopubId and read back through NativeAdParams.getAdUnitId().
        this.mopubId = mopubId;
        return this;
    }

    /**
     * @param width 广告宽度(dp)
     */
    public NativeAdParamsBuilder setAdWidth(int width) {
        this.width = width;
        return this;
    }

    /**
     * @param sourceId 广告源
     * @return
     */
    public NativeAdParamsBuilder setSourceId(int sourceId) {
        // Copied onto every AdBean the loaders build. The value 1 exempts an ad from the block
        // list.
        this.sourceId = sourceId;
        return this;
    }

    /**
     * @param adCount 设置单条广告数量
     * @return
     */
    public NativeAdParamsBuilder setAdCount(int adCount) {
        this.adCount = adCount;
        return this;
    }

    /**
     * 设置ViewBinder，默认为null
     * 
     * @param viewBinder
     * @return
     */
    public NativeAdParamsBuilder setViewBinder(ViewBinderBuilder viewBinder) {
        this.viewBinder = viewBinder;
        return this;
    }

    public NativeAdParamsBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    /**
     * @param timeout 广告请求超时时间
     * @return
     */
    public NativeAdParamsBuilder setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    /**
     * @param listener 单条广告回调
     * @return
     */
    public NativeAdParamsBuilder setListener(AdLoadCallback listener) {
        this.listener = listener;
        // A new SingleAdCallback on every call, so only the last listener set reaches the params.
        // A null listener still builds a callback but fails validation on channel types 1, 2 and
        // 4.
        this.callback = new SingleAdCallback(context, this.listener);
        return this;
    }

    /**
     * Each network's pid from CustomADObtainController.AdPidConfig goes to the field its loader
     * reads: the DU loader reads sourceId, the custom ad loader position. The checked ids are
     * position, sourceId and sourceType, so the Mobovee pid fills sourceType.
     */
    public NativeAdParamsBuilder setDuPid(int duPid) {
        // setDuPid(5) leaves sourceId at 5, exactly as setSourceId(5) would.
        return setSourceId(duPid);
    }

    public NativeAdParamsBuilder setMoboveePid(int moboveePid) {
        // setMoboveePid(12) sets sourceType to 12, which also satisfies the sourceType check in
        // validate.
        return setSourceType(moboveePid);
    }

    public NativeAdParamsBuilder setCustomPid(int customPid) {
        // position is shared with setPosition, so setCustomPid(3) followed by setPosition(4)
        // leaves 4: the last call wins.
        return setPosition(customPid);
    }

    public NativeAdParamsBuilder setAdmobPid(String admobPid) {
        return setAdmobId(admobPid);
    }

    public NativeAdParamsBuilder setBatmobiPid(String batmobiPid) {
        return setBatmobiId(batmobiPid);
    }

    /**
     * As in AdParamsBuilder, the placement id is the Batmobi id.
     */
    public NativeAdParamsBuilder setPlacementId(String placementId) {
        // setBatmobiId, setBatmobiPid and this method all write one field, and the last call
        // decides the id that BatmobiLoader reads.
        return setBatmobiId(placementId);
    }

    public NativeAdParamsBuilder setFbPid(String fbPid) {
        return setFacebookId(fbPid);
    }

    /**
     * The callers' other names for setListener and setAdWidth.
     */
    public NativeAdParamsBuilder setCallback(AdLoadCallback listener) {
        return setListener(listener);
    }

    public NativeAdParamsBuilder setAdListener(AdLoadCallback listener) {
        return setListener(listener);
    }

    public NativeAdParamsBuilder setAdLoadCallback(AdLoadCallback listener) {
        return setListener(listener);
    }

    public NativeAdParamsBuilder setAdCallback(AdLoadCallback listener) {
        return setListener(listener);
    }

    public NativeAdParamsBuilder setContainerWidthDip(int width) {
        // setContainerWidthDip, setAdSize and setImageWidth all write the same width field as
        // setAdWidth, so the last call wins.
        return setAdWidth(width);
    }

    public NativeAdParamsBuilder setAdSize(int width) {
        return setAdWidth(width);
    }

    public NativeAdParamsBuilder setImageWidth(int width) {
        return setAdWidth(width);
    }

    /**
     * A single-ad request is always loaded at once; callers pass false.
     */
    public NativeAdParamsBuilder setPreload(boolean preload) {
        // The argument is ignored and no field changes. The builder is returned for chaining.
        return this;
    }

    public NativeAdParams build() {
        // Throws IllegalArgumentException before construction, so an invalid builder never yields
        // NativeAdParams.
        validate();
        return new NativeAdParams(this);
    }

    // channel types 4 and 1 are Google builds, 2 is the non-Google build
    private void validate() {
        // On channel types 1 and 4, the listener, position, sourceId, sourceType and the Admob,
        // Batmobi and Facebook ids must all be set. The string checks compare with the null
        // sentinel, so "0" passes here, and the matching loader then falls through at load time.
        // The Mobovee id, the MoPub id and width are not required.
        if (ChannelUtil.channelType == 4
                || ChannelUtil.channelType == 1) {
            if (null == listener
                    || position == AdConstants.INVALID_ID
                    || sourceId == AdConstants.INVALID_ID
                    || sourceType == AdConstants.INVALID_TYPE
                    || admobId == AdConstants.EMPTY_STRING
                    || batmobiId == AdConstants.EMPTY_STRING
                    || facebookId == AdConstants.EMPTY_STRING) {
                throw new IllegalArgumentException(
                        "IllegalArgument:GoogleAD,please check out again.");
            }
        } else if (ChannelUtil.channelType == 2) {
            // On channel type 2, only sourceId, adCount and the listener are checked. Any other
            // channel type builds without checks.
            if (sourceId == AdConstants.INVALID_ID
                    || adCount == AdConstants.INVALID_ID
                    || sourceId == AdConstants.INVALID_ID
                    || listener == null) {
                throw new IllegalArgumentException(
                        "IllegalArgument:OutGoogleAD,please check out again.");
            }
        }
    }
}
