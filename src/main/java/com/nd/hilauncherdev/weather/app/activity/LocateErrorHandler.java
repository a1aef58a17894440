/*
 * Error subscriber for the main-thread location result observable; each call simply prints the
 * throwable's stack trace.
 */
package com.nd.hilauncherdev.weather.app.activity;

import rx.functions.Action1;

class LocateErrorHandler implements Action1<Throwable> {
    final LocateCallback parent;

    LocateErrorHandler(LocateCallback parent) {
        this.parent = parent;
    }

    @Override
    public void call(Throwable holder) {
        onError(holder);
    }

    public void onError(Throwable holder) {

        holder.printStackTrace();
    }
}
