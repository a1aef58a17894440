/*
 * Relays the ad SDK callbacks for a load that PowerSaveADController.loadAd starts. Every outcome
 * is posted as an RxEvent on the shared RxBus. Load success or failure is also reported to the
 * controller's adListener together with its adType. Clicks go only to the bus.
 */
package com.nd.hilauncherdev.widget.powerwidget;

import com.nd.android.launcherbussinesssdk.ad.AdLoadCallback;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;
import com.nd.hilauncherdev.rxjava.RxBusHolder;
import com.nd.hilauncherdev.rxjava.RxEvent;

class AdEventListener implements AdLoadCallback {
    final PowerSaveADController controller;

    AdEventListener(PowerSaveADController controller) {
        this.controller = controller;
    }

    @Override
    public void onLoadCallBack(AdBean bean) {
        RxEvent event = RxEvent.AD_SUCC;
        event.obj(bean);
        RxBusHolder.getInstance().post(event);
        // adListener is optional and may be null, in which case the load-end report is skipped.
        if (controller.adListener != null) {
            controller.adListener.onLoadEnd(controller.adType, true);
        }
    }

    @Override
    public void onErrorCallBack(int code) {
        RxEvent event = RxEvent.AD_ERROR;
        event.value(code);
        RxBusHolder.getInstance().post(event);
        // Failure reports false through the same optional listener, after the error code has gone
        // to the bus.
        if (controller.adListener != null) {
            controller.adListener.onLoadEnd(controller.adType, false);
        }
    }

    @Override
    public void onClickCallBack(AdSlot clickedSlot) {
        RxEvent event = RxEvent.AD_CLICK;
        event.obj(clickedSlot);
        RxBusHolder.getInstance().post(event);
    }
}
