/*
 * Subscribes to the RxBus and forwards each item to PowerSaveADView.onRxEvent.
 */
package com.nd.hilauncherdev.widget.powerwidget;

import com.nd.hilauncherdev.rxjava.RxEvent;

import rx.functions.Action1;

class PowerSaveADRxSubscriber implements Action1<Object> {
    final PowerSaveADView adView;

    PowerSaveADRxSubscriber(PowerSaveADView view) {
        adView = view;
    }

    public void handleEvent(RxEvent event) {
        adView.onRxEvent(event);
    }

    @Override
    public void call(Object arg) {
        // The cast expects only RxEvent objects; any other type throws ClassCastException here.
        handleEvent((RxEvent) arg);
    }
}
