/*
 * Starts the battery detail activity from the owning layout's context on every click, with no
 * extras and no condition.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.view;

import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.myphone.battery.mybattery.MyBatterydetailActivity;

class BatteryDetailClickListener implements View.OnClickListener {

    BatteryDetailClickListener(MyBatteryPortectLayout myBatteryPortectLayout) {
        this.layout = myBatteryPortectLayout;
    }

    final MyBatteryPortectLayout layout;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The layout's context serves both as the intent's package context and as the starter of
        // the activity.
        intent.setClass(layout.context, MyBatterydetailActivity.class);
        layout.context.startActivity(intent);
    }

}
