/*
 * UI-thread handler for the power app screen. Code 1 shows the loaded app list, and code 2 removes
 * the apps just killed and updates the rest.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PowerAppHandler extends Handler {
    private final MyBatteryPowerAppActivity activity;

    PowerAppHandler(MyBatteryPowerAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.loadingView.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.GONE);
                // The adapter gets its apps before it is attached, so the first draw already shows
                // them.
                activity.adapter.setApps(activity.items, true);
                activity.listView.setAdapter(activity.adapter);
                break;
            case 2:
                // Selected apps are removed from items before the adapter, BatteryUtil's ignored
                // list and the empty check see it. removeAll depends on the entries' equality.
                activity.items.removeAll(activity.adapter.getSelectedApps());
                activity.adapter.setApps(activity.items, false);
                activity.adapter.notifyDataSetChanged();
                activity.batteryUtil
                        .setIgnoredItems(activity.items);
                // The error view is shown only when no apps remain and it is not already showing.
                if ((activity.items == null || activity.items.size() <= 0) && activity.errorView != null && !activity.errorView.isShown()) {
                    activity.errorView
                            .setVisibility(View.VISIBLE);
                }
                // Closes the progress dialog that PowerAppOptimizeClickListener opened.
                activity.progressDialog.dismiss();
                break;
            default:
                break;
        }
    }

}
