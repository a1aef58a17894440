/*
 * Broadcast receiver for the optimize screen that handles two kinds of intent. The adapter-refresh
 * action rereads level data from BatteryUtil and redraws the screen. Any other action is treated
 * as a reclaim result that carries a flag and a remaining size.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.myphone.battery.mybattery.item.CustomerAppItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.item.NotificationAdItem;

class BsOptimizeReceiver extends BroadcastReceiver {

    private final MyBatteryBsOptimizeActivity activity;

    BsOptimizeReceiver(MyBatteryBsOptimizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.android.nd.pandahome2.bs.optimize.refresh.optimizeAdapter")) {
            // Reads BatteryUtil's current level through getCurrentLevel instead of calling
            // getBatteryLevel.
            activity.batteryLevel = activity.batteryUtil.getCurrentLevel();
            activity.levelList = activity.batteryUtil.getLevelList();
            activity.updateLevelView();
            activity.refreshList();
            if (activity.batteryLevel < 100) {
                activity.actionButton.setVisibility(View.VISIBLE);
                activity.actionButton.setText(R.string.battery_opt_now);
                // The tip changes only when tick, the level from the last load, was 100.
                if (activity.tick == 100) {
                    activity.tipText
                            .setText(R.string.battery_select_opt);
                }
            }
        } else {
            // Any other action must carry a "flag" extra: if it is missing, title is null and the
            // equals call throws.
            activity.title = intent.getStringExtra("flag");
            if (activity.title.equals("customer_app")) {
                CustomerAppItem.hasReclaimed = true;
            } else if (activity.title.equals("notification_ad")) {
                NotificationAdItem.hasReclaimed = true;
            }
            // A size below 1, for example 0 apps left, drops the named item from the selection. A
            // missing size counts as 1 and keeps it.
            if (intent.getIntExtra("size", 1) < 1) {
                activity.batteryUtil.removeSelectedByName(activity.title);
            }
            activity.refreshLevel(3);
        }
    }
}
