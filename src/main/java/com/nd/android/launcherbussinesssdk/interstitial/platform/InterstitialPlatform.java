package com.nd.android.launcherbussinesssdk.interstitial.platform;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.nd.android.launcherbussinesssdk.interstitial.config.AdConfig;

/**
 * Description : 插屏广告的接口类，被FacebookInterstitial，AdmobInterstitial实现
 */

public interface InterstitialPlatform {
    /**
     * 初始化插屏广告，包括设置请求参数，初始化控制类和事件回调
     *
     * @param activity
     * @param adConfig 插屏广告的参数配置类和事件回调
     */
    void init(@NonNull Activity activity, @NonNull AdConfig adConfig);

    /**
     * 加载插屏广告
     */
    void load();

    /**
     * 插屏广告是否加载结束
     *
     * @return
     */
    boolean isReady();

    /**
     * 展示插屏广告
     */
    void show();

    /**
     * 销毁插屏广告
     */
    void destroy(@NonNull Activity activity);

}
