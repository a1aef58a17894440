/*
 * Cancel button handler that stops an optimization run in progress and shows the current battery
 * info.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

class BsOptimizeCancelClickListener implements View.OnClickListener {

    private final MyBatteryBsOptimizeActivity activity;

    BsOptimizeCancelClickListener(MyBatteryBsOptimizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clearing refreshing makes the loop in BsOptimizeWorkTask exit after the item it is
        // reclaiming. The gained minutes are then reset to 0.
        activity.refreshing = false;
        activity.ringIcon.clearAnimation();
        activity.updateBatteryInfo();
        activity.extraMinutes = 0;
    }
}
