/*
 * Broadcast receiver that reloads scan results into the activity and updates its list. The first
 * broadcast creates the adapter and sets it on the list view; later ones reuse the same adapter.
 */
package com.nd.hilauncherdev.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WifiScanResultReceiver extends BroadcastReceiver {

    final WifiSetMainActivity activity;

    WifiScanResultReceiver(WifiSetMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        activity.wifiUtil.loadScanResults();
        activity.wifiList = activity.wifiUtil.getScanResults();
        // updateItems rebuilds the saved and unsaved maps before notifyDataSetChanged, so the rows
        // redraw from the current state.
        if (activity.wifiAdapter != null) {
            activity.wifiAdapter.updateItems(activity.wifiList);
            activity.wifiAdapter.notifyDataSetChanged();
        } else {
            activity.wifiAdapter = new WifiListAdapter(activity.context,
                    activity.wifiList);
            activity.wifiListView.setAdapter(activity.wifiAdapter);
        }
    }
}
