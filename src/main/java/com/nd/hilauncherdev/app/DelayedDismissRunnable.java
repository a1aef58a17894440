package com.nd.hilauncherdev.app;

import com.nd.hilauncherdev.menu.power.RebootHelper;

/**
 * Reboots the device using the context captured by the click listener that posted it.
 */
class DelayedDismissRunnable implements Runnable {

    final DelayedDismissClickListener parent;

    DelayedDismissRunnable(DelayedDismissClickListener delayeddismiss) {
        parent = delayeddismiss;
    }

    public void run() {
        RebootHelper.reboot(parent.context);
    }
}
