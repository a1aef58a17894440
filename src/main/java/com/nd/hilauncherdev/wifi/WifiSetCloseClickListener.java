/*
 * Closes the WiFi settings activity when its close view is clicked.
 */
package com.nd.hilauncherdev.wifi;

import android.view.View;

class WifiSetCloseClickListener implements View.OnClickListener {

    final WifiSetMainActivity activity;

    WifiSetCloseClickListener(WifiSetMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
