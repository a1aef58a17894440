package com.nd.hilauncherdev.app;

import com.nd.hilauncherdev.menu.power.ShutdownHelper;

/**
 * Runnable that shuts the device down. It reads target.context when it runs, not when it is built.
 */
class AppOpenTask implements Runnable {

    final DelayedConfirmListener target;

    /**
     * Keeps the listener so its context is looked up when run() executes.
     */
    AppOpenTask(DelayedConfirmListener delayedConfirmListener) {
        target = delayedConfirmListener;
    }

    public void run() {
        ShutdownHelper.shutdown(target.context);
    }
}
