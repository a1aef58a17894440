/*
 * Optimize button handler: it finishes the screen at full battery, warns when nothing is selected,
 * and otherwise spins the ring and runs BsOptimizeWorkTask on a background thread.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.myphone.battery.mybattery.bean.BatteryItemEntry;

import java.util.List;

class BsOptimizeStartClickListener implements View.OnClickListener {

    /**
     * Package-visible so that BsOptimizeWorkTask can reach the activity through this listener.
     */
    final MyBatteryBsOptimizeActivity activity;

    BsOptimizeStartClickListener(MyBatteryBsOptimizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.batteryLevel == 100) {
            activity.finish();
        } else {
            List<BatteryItemEntry> list = activity.batteryUtil.getLevelList();
            // With an empty selection a toast explains why nothing happens, but no toast appears
            // if the level list is null or empty.
            if (activity.batteryUtil.getSelectedList().size() <= 0) {
                if (list != null && list.size() > 0) {
                    // When GPS is the only candidate, a GPS-specific tip replaces the generic
                    // select prompt.
                    if (list.size() == 1 && list.get(0).packageName.equals("gps")) {
                        activity.batteryUtil.showToast(activity.context,
                                activity.context.getString(R.string.battery_gps_tip));
                    } else {
                        activity.batteryUtil.showToast(activity.context,
                                activity.context.getString(R.string.battery_select_des));
                    }
                }
            } else {
                // The animation starts before the work is queued, so the ring spins for the whole
                // run until BsOptimizeHandler code 1 clears it.
                activity.ringIcon.startAnimation(activity.rotateAnimation);
                ThreadUtil2.execute(new BsOptimizeWorkTask(this));
            }
        }
    }
}
