package com.nd.hilauncherdev.menu.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A downloaded plugin has been enabled: the screen is recreated, which reloads the download list
 * so the plugin's row shows its new state.
 */
class PluginHost extends BroadcastReceiver {

    final AllDownloadManagerActivity activity;

    PluginHost(AllDownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.recreate();
    }
}
