/*
 * Ad callback that drives the native ad frame. A failed load makes the frame fetch again. A loaded
 * ad is shown in the small layout when it has no image URL and in the large layout otherwise. Null
 * ads and clicks are ignored.
 */
package com.nd.hilauncherdev.weather.app.newview;

import android.text.TextUtils;

import com.nd.android.launcherbussinesssdk.ad.AdLoadCallback;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;

class NativeAdLoadListener implements AdLoadCallback {
    final ViewMainNativeAdFrame frame;

    NativeAdLoadListener(ViewMainNativeAdFrame frame) {
        this.frame = frame;
    }

    @Override
    public void onErrorCallBack(int errorCode) {
        // Each error code leads to another fetch; this class keeps no count and adds no delay.
        frame.fetchAd();
    }

    @Override
    public void onClickCallBack(AdSlot adSlot) {}

    @Override
    public void onLoadCallBack(AdBean adBean) {
        if (adBean != null) {
            // TextUtils.isEmpty is true for both null and "", so an ad with either goes to the
            // small layout.
            if (TextUtils.isEmpty(adBean.getImageUrl())) {
                // 小图标广告
                frame.showSmallAd(adBean);
            } else {
                // 大图标广告
                frame.showLargeAd(adBean);
            }
        }
    }
}
