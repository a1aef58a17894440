package com.nd.hilauncherdev.app;

import com.nd.hilauncherdev.menu.power.PowerActionHelper;

/**
 * Runs the power action using the context captured by the click listener that posted it.
 */
class DelayedDismissRunnable implements Runnable {

    final DelayedDismissClickListener parent;

    DelayedDismissRunnable(DelayedDismissClickListener delayeddismiss) {
        parent = delayeddismiss;
    }

    public void run() {
        PowerActionHelper.execute(parent.context);
    }
}
