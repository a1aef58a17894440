/*
 * Hides the detail list and shows its container before loading tab 1 data. The container stays
 * visible until MyBatteryActivityHandler code 1 reverses the swap.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

class MyBatteryCardClickListener implements View.OnClickListener {

    private final MyBatteryActivity activity;

    MyBatteryCardClickListener(MyBatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.detailList.setVisibility(View.GONE);
        activity.detailContainer.setVisibility(View.VISIBLE);
        activity.loadTabData(1);
    }
}
