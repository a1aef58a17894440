/*
 * Builds native ad requests for two theme shop slots and passes them to the shared AdDispatcher.
 * Each method looks up a per-slot AdPidConfig from CustomADObtainController, copies its
 * per-network placement ids into a NativeAdParams and asks for one ad. Results reach the caller
 * only through the AdLoadCallback, so neither method returns anything. Only the main request binds
 * views to layout ids and sets the preload flag.
 */
package com.dalneno.android.launcher91.themeshop.ad;

import android.content.Context;

import com.dalneno.android.launcher91.personality.R;
import com.nd.android.launcherbussinesssdk.ad.AdDispatcher;
import com.nd.android.launcherbussinesssdk.ad.AdLoadCallback;
import com.nd.android.launcherbussinesssdk.ad.network.ViewBinderBuilder;
import com.nd.android.launcherbussinesssdk.ad.request.NativeAdParams;
import com.nd.android.launcherbussinesssdk.ad.request.NativeAdParamsBuilder;
import com.nd.android.launcherbussinesssdk.ad.server.CustomADObtainController;
import com.nd.android.launcherbussinesssdk.ad.server.CustomADObtainController.AdPidConfig;

/**
 * 主题商店 广告请求
 */
public class TSADRequest {
    public static final int ID_CUSTOM_OF_WALLPAPER_BANNER = 15;

    public static void loadTSMainNativeAd(Context context, AdLoadCallback callback) {
        // The binder maps the image, icon, title, text and call-to-action slots to ids in
        // launcher_ad_float_view, so that layout must contain all five ids.
        ViewBinderBuilder bannerViewBuilder = new ViewBinderBuilder(R.layout.launcher_ad_float_view)
                .setMainImageId(R.id.largeIcon)
                .setIconImageId(R.id.largeSmallIcon)
                .setTitleId(R.id.largeADTitle)
                .setTextId(R.id.largeADDesc)
                .setCallToActionId(R.id.largeGoBtn);
        // Key 91999 selects this slot's placement ids; the result is dereferenced right away, so a
        // null config would throw before any request is built.
        AdPidConfig adPidConfig = CustomADObtainController.getInstance().getAdPidConfig(context, 91999);

        NativeAdParams nativeAdParams = new NativeAdParamsBuilder(context)
                .setDuPid(adPidConfig.getDuPidInt())
                .setMoboveePid(adPidConfig.moboveePid)
                .setAdmobPid(adPidConfig.admobPid)      /*admob*/
                .setCustomPid(adPidConfig.customPid)    /*普通自定义广告*/
                .setBatmobiPid(adPidConfig.batmobiPid)  /*batmobi*/
                .setMopubPid(adPidConfig.mopubPid)      /*mopub*/
                .setFbPid(adPidConfig.fbPid)            /*facebook*/
                .setViewBinder(bannerViewBuilder)
                .setAdCount(1)
                .setCallback(callback)
                .setPreload(false)
                .build();
        AdDispatcher.getInstance().loadAd(nativeAdParams);
    }

    public static void loadFontListNativeAd(Context context, AdLoadCallback callback) {
        // Key 20 selects the font-list config. Unlike the main request, setMopubPid gets the
        // literal "1" rather than a value from this config, and no view binder or preload flag is
        // set.
        AdPidConfig adPidConfig = CustomADObtainController.getInstance().getAdPidConfig(context, 20);

        NativeAdParams nativeAdParams = new NativeAdParamsBuilder(context)
                .setDuPid(adPidConfig.getDuPidInt())
                .setMoboveePid(adPidConfig.moboveePid)
                .setAdmobPid(adPidConfig.admobPid)      /*admob*/
                .setCustomPid(adPidConfig.customPid)    /*普通自定义广告*/
                .setBatmobiPid(adPidConfig.batmobiPid)  /*batmobi*/
                .setMopubPid("1")                       /*mopub*/
                .setFbPid(adPidConfig.fbPid)            /*facebook*/
                .setAdCount(1)
                .setCallback(callback)
                .build();
        AdDispatcher.getInstance().loadAd(nativeAdParams);
    }
}
