/*
 * Runnable that finishes the held result activity, so closing it can be posted to run later.
 */
package com.nd.hilauncherdev.widget.cleaner;

class FinishActivityTask implements Runnable {

    final PushNotifCleanerResultActivity activity;

    FinishActivityTask(PushNotifCleanerResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }

}
