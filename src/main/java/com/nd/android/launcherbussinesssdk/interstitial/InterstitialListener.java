package com.nd.android.launcherbussinesssdk.interstitial;

/**
 * Description : 加载插屏的监听事件回调
 */

public interface InterstitialListener {
    /***
     * 插屏广告加载完成
     */
    void onLoaded();

    /***
     * 插屏广告加载失败
     */
    void onFailed(int code);

    /***
     * 插屏广告展示
     */
    void onShown();

    /***
     * 插屏广告被点击
     */
    void onClicked();
    /***
     * 插屏广告被关闭
     */
    void onDismissed();

}
