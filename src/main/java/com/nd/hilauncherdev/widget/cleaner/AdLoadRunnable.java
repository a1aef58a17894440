/*
 * Posted by PushNotifAdListener once an ad arrives, it shows the ad on that listener's view and
 * picks the text layout when the ad's image URL is null or empty.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.text.TextUtils;

import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;

/**
 * 推送通知广告加载成功后的UI执行器
 */
class AdLoadRunnable implements Runnable {
    final PushNotifAdListener listener;
    final AdBean ad;

    AdLoadRunnable(PushNotifAdListener listener, AdBean ad) {
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(ad.getImageUrl())) {
            listener.view.showTextAd(ad);
        } else {
            listener.view.showAd(ad);
        }
    }
}
