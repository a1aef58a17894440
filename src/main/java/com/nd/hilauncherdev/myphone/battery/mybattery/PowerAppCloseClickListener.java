/*
 * Close control for the power app screen that finishes its activity on click and does no other
 * work.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

class PowerAppCloseClickListener implements View.OnClickListener {

    private final MyBatteryPowerAppActivity activity;

    PowerAppCloseClickListener(MyBatteryPowerAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
