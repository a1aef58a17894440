/*
 * Acts on the activity's RxBus events and finishes it only for an ACTIVITY_EXIT event tagged with
 * AppslistActivity's class name; any other event is ignored.
 */
package com.nd.hilauncherdev.launcher.extensions.applist;

import com.nd.hilauncherdev.rxjava.RxEvent;

import rx.functions.Action1;

class ExitEventHandler implements Action1 {
    final AppslistActivity activity;

    ExitEventHandler(AppslistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleEvent((RxEvent) o);
    }

    public void handleEvent(RxEvent event) {
        if (event == RxEvent.ACTIVITY_EXIT && AppslistActivity.class.getName().equals(event.obj())) {
            activity.finish();
        }
    }
}
