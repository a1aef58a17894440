/*
 * Broadcast receiver that checks WifiUtil's WiFi state on each broadcast. It sends message 2 to
 * the activity handler only when the state is enabled.
 */
package com.nd.hilauncherdev.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

class WifiStateReceiver extends BroadcastReceiver {

    final WifiSetMainActivity activity;

    WifiStateReceiver(WifiSetMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The state comes from wifiUtil, not from the intent extras, so every broadcast results in
        // a fresh query.
        int wifiState = this.activity.wifiUtil.getWifiState();
        switch (wifiState) {
        // 启用成功
            case WifiManager.WIFI_STATE_ENABLED :
                this.activity.handler.sendEmptyMessage(2);
                break;
        }
    }
}
