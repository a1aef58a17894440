/*
 * Routes interstitial ad calls from the app to one ad platform chosen at init time. init maps a
 * type code from AdConfig to a platform singleton and passes it the activity and config. load,
 * isReady, show and destroy then forward to that platform. Before init they do nothing, and
 * isReady returns false.
 */
package com.nd.android.launcherbussinesssdk.interstitial;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.nd.android.launcherbussinesssdk.interstitial.config.AdConfig;
import com.nd.android.launcherbussinesssdk.interstitial.platform.AdmobInterstitial;
import com.nd.android.launcherbussinesssdk.interstitial.platform.FacebookInterstitial;
import com.nd.android.launcherbussinesssdk.interstitial.platform.InterstitialPlatform;
import com.nd.android.launcherbussinesssdk.interstitial.platform.MopubPlatform;

/**
 * Description : 插屏广告的管理类
 */
public class InterstitialManager {
    /**
     * Created lazily by getInstance; the synchronized method keeps two threads from creating
     * separate managers.
     */
    private static InterstitialManager instance;
    /**
     * Null until init runs and replaced on each later init call, so the last type passed wins.
     */
    private InterstitialPlatform platform;

    private InterstitialManager() {
    }

    public static synchronized InterstitialManager getInstance() {
        if (instance == null) {
            instance = new InterstitialManager();
        }
        return instance;
    }

    /**
     * 使用前根据平台类型设置对应的初始化属性
     * @param type 平台类型
     * @param activity
     * @param config 平台参数/回调
     */
    public void init(int type, Activity activity, AdConfig config) {
        switch (type) {
            case AdConfig.TYPE_FACEBOOK:
                platform = FacebookInterstitial.getInstance();
                break;
            case AdConfig.TYPE_ADMOB:
                platform = AdmobInterstitial.getInstance();
                break;
            case AdConfig.TYPE_MOPUB:
                platform = MopubPlatform.getInstance();
                break;
            // Any unknown type, for example 0, falls back to the Admob platform.
            default:
                //默认使用admob
                platform = AdmobInterstitial.getInstance();
                break;
        }
        // Platforms are shared singletons, so calling init again rebuilds that platform's ad
        // object and listener from the new config.
        platform.init(activity, config);
    }

    /***
     * 加载插屏
     */
    public void load() {
        if (platform != null) {
            platform.load();
        }
    }

    /***
     * 插屏是否已加载完成
     * return true/false
     */
    public boolean isReady() {
        return platform != null && platform.isReady();
    }

    /***
     * 显示插屏
     */
    public void show() {
        if (platform != null) {
            platform.show();
        }
    }

    /**
     * 销毁插屏
     */
    public void destroy(@NonNull Activity activity) {
        if (platform != null) {
            platform.destroy(activity);
        }
    }
}
