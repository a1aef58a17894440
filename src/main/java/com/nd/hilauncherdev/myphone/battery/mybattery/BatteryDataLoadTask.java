/*
 * Fetches per-app power usage and hardware usage from the BatteryUtil singleton and stores both
 * lists on the activity. It then posts the caller-chosen message code to the activity's delay
 * handler so the UI thread can bind the results.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryUtil;

class BatteryDataLoadTask implements Runnable {

    private final MyBatteryActivity activity;
    private final int what;

    BatteryDataLoadTask(MyBatteryActivity activity, int what) {
        this.activity = activity;
        this.what = what;
    }

    @Override
    public void run() {
        BatteryUtil batteryUtil = BatteryUtil.getInstance(activity.appContext);
        activity.pageViews = batteryUtil.getAppPowerList();
        activity.pageLists = batteryUtil.getHardwareUsage();
        // The message goes out only after both fields are written, so the handler sees both lists
        // set.
        activity.delayHandler.sendEmptyMessage(what);
    }
}
