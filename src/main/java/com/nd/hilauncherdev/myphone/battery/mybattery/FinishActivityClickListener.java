/*
 * Click listener that closes the battery activity by calling finish on it, with no other work.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

class FinishActivityClickListener implements View.OnClickListener {

    private final MyBatteryActivity activity;

    FinishActivityClickListener(MyBatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
