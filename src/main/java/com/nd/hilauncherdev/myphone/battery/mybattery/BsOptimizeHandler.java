/*
 * UI-thread handler for the optimize screen, keyed by the message code posted by load tasks, the
 * work task and the item adapter.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class BsOptimizeHandler extends Handler {

    private final MyBatteryBsOptimizeActivity activity;

    BsOptimizeHandler(MyBatteryBsOptimizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.refreshLevel(1);
                activity.batteryUtil.setItems(activity.items);
                break;
            case 1:
                // Code 1 follows a finished reclaim in BsOptimizeWorkTask: it stops the ring spin,
                // then redraws the info and the list.
                activity.ringIcon.clearAnimation();
                activity.updateBatteryInfo();
                activity.refreshList();
                break;
            case 2:
                // Code 2 arrives after a selection change. The button and tip switch to the
                // optimize prompt only when something is selected and firstLaunch has been
                // cleared.
                if (activity.batteryUtil.getSelectedList() != null
                        && activity.batteryUtil.getSelectedList().size() > 0
                        && !activity.firstLaunch) {
                    activity.actionButton.setText(activity.context.getString(R.string.battery_opt_now));
                    activity.tipText.setText(R.string.battery_select_opt);
                }
                break;
            case 3:
                activity.updateLevelView();
                activity.refreshList();
                // Below 100 the optimize button is shown again with its prompt. At 100 the current
                // button state is left as is.
                if (activity.batteryLevel < 100) {
                    activity.tipText.setText(R.string.battery_select_opt);
                    activity.actionButton.setVisibility(View.VISIBLE);
                    activity.actionButton.setText(R.string.battery_opt_now);
                }
                break;
            default:
                break;
        }
    }
}
