/*
 * Optimize button on the power app screen: it warns when nothing is picked, and otherwise kills
 * the selected apps and broadcasts the result.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.kitset.util.ToastUtil;

import java.util.List;

class PowerAppOptimizeClickListener implements View.OnClickListener {

    private final MyBatteryPowerAppActivity activity;

    PowerAppOptimizeClickListener(MyBatteryPowerAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.adapter.getSelectedApps().size() == 0) {
            ToastUtil
                    .show(activity.context, activity.getString(R.string.battery_please_select_item));
        } else {
            activity.progressDialog.show();
            List items = activity.adapter.getSelectedApps();
            Intent intent = new Intent();
            // The "customer_app" flag and the size extra match what the other-action branch of
            // BsOptimizeReceiver reads, where a size below 1 drops that item from the selection.
            intent.setAction("com.android.pandahome2.bs.optimize.phone.speed");
            intent.putExtra("flag", "customer_app");
            // size is the number of apps left unselected: for example, 5 listed with 2 picked
            // gives 3, and picking all of them gives 0.
            intent.putExtra("size", (activity.adapter.getCount() - items.size()));
            // killProcesses gets this screen's handler and the loading flag set by
            // PowerAppFlagTask.
            activity.batteryUtil.killProcesses(activity.context, items, activity.handler,
                    activity.loading);
            activity.context.sendBroadcast(intent);
        }
    }
}
