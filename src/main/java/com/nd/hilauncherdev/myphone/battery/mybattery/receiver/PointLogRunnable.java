/*
 * Background task queued by BatteryPointLogReceiver; it only asks the BatteryUtil singleton to
 * collect process statistics for the context it was built with.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.receiver;

import android.content.Context;

import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryUtil;

class PointLogRunnable implements Runnable {

    final BatteryPointLogReceiver receiver;
    final Context context;

    PointLogRunnable(BatteryPointLogReceiver batterypointlogreceiver, Context context) {
        receiver = batterypointlogreceiver;
        this.context = context;
    }

    public void run() {
        BatteryUtil.getInstance(context).collectProcessStats();
    }
}
