/*
 * Background check that sets the activity's loading flag to true only on a rooted device with the
 * super shell available. PowerAppOptimizeClickListener passes that flag to killProcesses.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import com.nd.hilauncherdev.kitset.util.DeviceInfo;
import com.nd.hilauncherdev.menu.power.MenuConfig;

class PowerAppFlagTask implements Runnable {
    private final MyBatteryPowerAppActivity activity;

    PowerAppFlagTask(MyBatteryPowerAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loading = DeviceInfo.isRooted()
                && MenuConfig.isSuperShellAvailable();
    }
}
