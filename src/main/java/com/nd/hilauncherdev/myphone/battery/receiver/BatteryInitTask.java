/*
 * Clears all saved app battery records from AppBatteryDatabase, as a Runnable that the boot
 * receiver hands to ThreadUtil.execute.
 */
package com.nd.hilauncherdev.myphone.battery.receiver;

import android.content.Context;

import com.nd.hilauncherdev.myphone.battery.database.AppBatteryDatabase;

class BatteryInitTask implements Runnable {

    BatteryInitTask(BootBroadcastReceiver bootBroadcastReceiver, Context context) {
        this.receiver = bootBroadcastReceiver;
        this.context = context;
    }

    final BootBroadcastReceiver receiver;
    final Context context;

    @Override
    public void run() {
        //清理保存的电池信息
        AppBatteryDatabase batteryDatabase = null;
        // Any exception from opening or deleting is printed and swallowed; finally closes the
        // database only if the constructor succeeded, because a failed constructor leaves
        // batteryDatabase null.
        try {
            batteryDatabase = new AppBatteryDatabase(context);
            batteryDatabase.deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (batteryDatabase != null) {
                batteryDatabase.close();
            }
        }

    }
}
