/*
 * Timer task that sends message 1 to the activity's handler, which then refreshes the scan results
 * on the handler's thread.
 */
package com.nd.hilauncherdev.wifi;

import java.util.TimerTask;

class WifiSetRefreshTask extends TimerTask {

    final WifiSetMainActivity activity;

    WifiSetRefreshTask(WifiSetMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.handler.sendEmptyMessage(1);
    }
}
