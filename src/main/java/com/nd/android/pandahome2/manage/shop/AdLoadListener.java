package com.nd.android.pandahome2.manage.shop;

import com.nd.android.launcherbussinesssdk.ad.AdLoadCallback;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;
import com.nd.hilauncherdev.ad.AdShowConfig;
import com.nd.hilauncherdev.rxjava.RxBusHolder;
import com.nd.hilauncherdev.rxjava.RxEvent;

/**
 * Passes ad load results to the bus. A loaded ad also opens the activity's popup.
 */
class AdLoadListener implements AdLoadCallback {
    final ThemeShopMainActivity activity;

    AdLoadListener(ThemeShopMainActivity themeShopMainActivity) {
        activity = themeShopMainActivity;
    }

    @Override
    public void onLoadCallBack(AdBean adBean) {
        // Records the slot 1 show time before the popup opens.
        AdShowConfig.get().logEventTime(1, System.currentTimeMillis());
        activity.showAdPopup();
        RxEvent rxEvent = RxEvent.AD_SUCC;
        rxEvent.obj(adBean);
        RxBusHolder.getInstance().post(rxEvent);

    }

    @Override
    public void onErrorCallBack(int pid) {
        RxEvent rxEvent = RxEvent.AD_ERROR;
        // The failing pid travels on the AD_ERROR event.
        rxEvent.value(pid);
        RxBusHolder.getInstance().post(rxEvent);
    }

    @Override
    public void onClickCallBack(AdSlot adSlot) {
        RxEvent rxEvent = RxEvent.AD_CLICK;
        rxEvent.obj(adSlot);
        RxBusHolder.getInstance().post(rxEvent);
    }
}
