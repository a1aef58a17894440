/*
 * Opens the available-time screen when the time area is tapped, passing along the level the layout
 * last read.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryAvailableTimeActivity;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryUtil;

class MyBatteryAvailableTimeClickListener implements View.OnClickListener {

	final MyBatteryManageLayout layout;

	MyBatteryAvailableTimeClickListener(MyBatteryManageLayout paramMyBatteryManageLayout) {
		this.layout = paramMyBatteryManageLayout;
	}

	@Override
	public void onClick(View paramView) {
		// Taps are ignored unless BatteryUtil.allPowerAboveOne() returns true for the layout's
		// context.
		if (!BatteryUtil.getInstance(layout.context).allPowerAboveOne())
			return;
		Intent localIntent1 = new Intent();
		Bundle localBundle = new Bundle();
		// The activity receives the level under the key intLevel; the value comes from the
		// layout's latest updateState call.
		localBundle.putInt("intLevel", layout.batteryLevel);
		localIntent1.putExtras(localBundle);
		localIntent1.setClass(layout.context, MyBatteryAvailableTimeActivity.class);
		layout.context.startActivity(localIntent1);
	}
}
