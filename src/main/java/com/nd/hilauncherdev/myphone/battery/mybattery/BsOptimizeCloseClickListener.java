/*
 * Closes the optimize screen by finishing its activity when the close view is clicked, with no
 * state saved first.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

class BsOptimizeCloseClickListener implements View.OnClickListener {

    private final MyBatteryBsOptimizeActivity activity;

    BsOptimizeCloseClickListener(MyBatteryBsOptimizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
