/*
 * Forwards ad SDK callbacks to the shared RxBus as events, so subscribers react to ad results
 * rather than holding this callback. Each method takes a static RxEvent constant, attaches the
 * payload (the loaded AdBean, the error code or the clicked AdSlot) and posts it.
 */
package com.nd.hilauncherdev.widget.cleaner;

import com.nd.android.launcherbussinesssdk.ad.AdLoadCallback;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;
import com.nd.hilauncherdev.rxjava.RxBusHolder;
import com.nd.hilauncherdev.rxjava.RxEvent;

/**
 * 广告回调转发器
 */
class AdCallbackForwarder implements AdLoadCallback {
    final CleanerFloatViewController controller;

    AdCallbackForwarder(CleanerFloatViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onLoadCallBack(AdBean ad) {
        // This static instance is shared, so each load replaces the payload left by the previous
        // one.
        RxEvent event = RxEvent.AD_SUCC;
        event.obj(ad);
        RxBusHolder.getInstance().post(event);
    }

    @Override
    public void onErrorCallBack(int errorCode) {
        RxEvent event = RxEvent.AD_ERROR;
        event.value(errorCode);
        RxBusHolder.getInstance().post(event);
    }

    @Override
    public void onClickCallBack(AdSlot adSlot) {
        RxEvent event = RxEvent.AD_CLICK;
        event.obj(adSlot);
        RxBusHolder.getInstance().post(event);
    }
}
