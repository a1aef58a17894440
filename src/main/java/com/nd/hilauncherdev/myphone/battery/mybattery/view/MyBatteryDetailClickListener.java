/*
 * Starts the battery detail activity from the layout's context when the battery icon is tapped; no
 * extras are passed.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.view;

import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.myphone.battery.mybattery.MyBatterydetailActivity;

class MyBatteryDetailClickListener implements View.OnClickListener {
	
    final MyBatteryManageLayout layout;
    MyBatteryDetailClickListener(MyBatteryManageLayout paramMyBatteryManageLayout) {
      this.layout= paramMyBatteryManageLayout;
    }

    @Override
    public void onClick(View paramView) {
      Intent localIntent = new Intent();
      // The start uses whatever context inflated the layout, since that is the one the layout
      // stored.
      localIntent.setClass(layout.context, MyBatterydetailActivity.class);
      layout.context.startActivity(localIntent);
    }
}
