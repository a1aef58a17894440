package com.nd.android.pandahome2.manage.shop;

import com.nd.hilauncherdev.rxjava.RxEvent;

import rx.functions.Action1;

/**
 * Answers the bus OOM event by posting a garbage collection to the activity's handler. Other
 * events are ignored.
 */
class OomEventListener implements Action1 {
    final ThemeShopMainActivity activity;

    OomEventListener(ThemeShopMainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void call(Object rx) {
        onEvent((RxEvent) rx);
    }

    public void onEvent(RxEvent rxEvent) {
        if (rxEvent == RxEvent.OOM) {
            activity.mainHandler.post(new GcRunnable(this));
        }
    }
}
