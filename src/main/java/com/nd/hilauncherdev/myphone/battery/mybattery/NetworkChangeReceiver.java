/*
 * Reloads the main screen's data on broadcasts, but only when the manage layout exists and has
 * refresh enabled.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;

class NetworkChangeReceiver extends BroadcastReceiver {

    private final MyBatteryActivity activity;

    NetworkChangeReceiver(MyBatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // For connectivity and Wi-Fi state actions, the reload runs only when
        // batteryMonitor.isNetworkChanged returns true for the current Wi-Fi and mobile-data
        // states. That call comes before the layout checks, so batteryMonitor must be non-null.
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)
                || action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
            if (activity.batteryMonitor.isNetworkChanged(
                    SystemToggler.isWifiEnabled2(context),
                    SystemToggler.isMobileDataEnabled(context))
                    && activity.manageLayout != null
                    && activity.manageLayout.isRefreshEnabled()) {
                activity.reloadData();
            }
        } else {
            // Any other received action reloads without the network check.
            if (activity.manageLayout != null && activity.manageLayout.isRefreshEnabled())
                activity.reloadData();
        }
    }
}
