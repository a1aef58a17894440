/*
 * RxJava Action1 that casts every received object to RxEvent and passes it to the result ad view's
 * handleEvent; an object of any other type throws ClassCastException.
 */
package com.nd.hilauncherdev.widget.cleaner;

import com.nd.hilauncherdev.rxjava.RxEvent;

/**
 * AD事件订阅者
 */
class ResultADEventSubscriber implements rx.functions.Action1 {
    final CleanerWidget1x1ResultADView view;

    ResultADEventSubscriber(CleanerWidget1x1ResultADView view) {
        this.view = view;
    }

    @Override
    public void call(Object obj) {
        handleEvent((RxEvent) obj);
    }

    public void handleEvent(RxEvent rxEvent) {
        view.handleEvent(rxEvent);
    }
}
