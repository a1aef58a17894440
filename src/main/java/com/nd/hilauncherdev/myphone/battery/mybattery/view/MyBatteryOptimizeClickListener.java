/*
 * Starts the optimize activity when the optimize button is tapped, passing the layout's flag and
 * current level.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.view;

import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryBsOptimizeActivity;

class MyBatteryOptimizeClickListener implements View.OnClickListener {
	
	final MyBatteryManageLayout layout;
	MyBatteryOptimizeClickListener(MyBatteryManageLayout paramMyBatteryManageLayout) {
		this.layout = paramMyBatteryManageLayout;
	}
	
	@Override
	public void onClick(View paramView) {
		Intent localIntent = new Intent(layout.context, MyBatteryBsOptimizeActivity.class);
		// NEW_TASK lets the start succeed when the layout's context is not an Activity.
		localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		localIntent.putExtra("flag", layout.optimizeFlag);
		// The level comes from the layout's latest updateState call.
		localIntent.putExtra("intNowLevel", layout.batteryLevel);
		layout.context.startActivity(localIntent);
	}
}
