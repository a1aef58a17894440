/*
 * Runnable that reports a failure code to the callback of a MobiveeLoadListener's request, so the
 * report can be posted to a Handler and run on that handler's thread.
 */
package com.nd.android.launcherbussinesssdk.ad.network;

class FailureRunnable implements Runnable {

    final int code;

    final MobiveeLoadListener loader;

    FailureRunnable(MobiveeLoadListener loader, int code) {
        this.loader = loader;
        this.code = code;
    }

    @Override
    public void run() {
        loader.request.getCallback().onLoadResult(loader.request, code);
    }
}
