/*
 * Background task that reads the battery level and the level list into the optimize activity, then
 * posts the given message code to its handler.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import com.nd.hilauncherdev.kitset.util.DeviceInfo;

class BsOptimizeLoadTask implements Runnable {
    private final MyBatteryBsOptimizeActivity activity;
    private final int what;

    BsOptimizeLoadTask(MyBatteryBsOptimizeActivity activity, int what) {
        this.activity = activity;
        this.what = what;
    }

    @Override
    public void run() {
        try {
            // When title is customer_app on a rooted device, the task waits 5 seconds before
            // reading, then clears title so later runs skip the wait.
            if (activity.title != null && activity.title.equals("customer_app")
                    && DeviceInfo.hasRootPermission(activity.context)) {
                Thread.sleep(5000);
                activity.title = "";
            }
            activity.batteryLevel = activity.batteryUtil
                    .getBatteryLevel(activity.context);
            // tick keeps the level read at load time, and BsOptimizeReceiver compares it with 100.
            activity.tick = activity.batteryLevel;
            activity.levelList = activity.batteryUtil.getLevelList();
            activity.handler.sendEmptyMessage(what);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
