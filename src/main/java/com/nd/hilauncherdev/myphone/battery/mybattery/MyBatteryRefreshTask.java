/*
 * Refreshes the battery monitor through the app context, then posts code 5, which broadcasts the
 * adapter refresh. Nothing happens while batteryMonitor is null.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

class MyBatteryRefreshTask implements Runnable {
    private final MyBatteryActivity activity;

    MyBatteryRefreshTask(MyBatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.batteryMonitor != null) {
            activity.batteryMonitor.refresh(activity.appContext);
            activity.delayHandler.sendEmptyMessage(5);
        }
    }
}
