/*
 * Runs the bubble app view's relayout after the ads have been added by AdListenerCallback.
 */
package com.nd.hilauncherdev.recommend.ad;

class RefreshAdListRunnable implements Runnable {
    final AdListenerCallback callback;

    RefreshAdListRunnable(AdListenerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.appRandomView.relayout();
    }
}
