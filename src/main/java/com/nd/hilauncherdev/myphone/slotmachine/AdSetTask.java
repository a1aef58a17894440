/*
 * Runs on the result view's handler and stores the loaded ad as the view's adItem.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

import android.text.TextUtils;

import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;

/**
 * 广告显示
 */
class AdSetTask implements Runnable {

    final AdLoadListener listener;
    final AdBean ad;

    AdSetTask(AdLoadListener listener, AdBean ad) {
        super();
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void run() {
        // An ad with a null or empty title is dropped, and any earlier adItem stays in place.
        if (ad != null && !TextUtils.isEmpty(ad.getTitle())) {
            listener.resultView.adItem = ad;
        }
    }

}
