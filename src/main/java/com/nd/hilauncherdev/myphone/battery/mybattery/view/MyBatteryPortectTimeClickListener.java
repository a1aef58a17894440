package com.nd.hilauncherdev.myphone.battery.mybattery.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryAvailableTimeActivity;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryUtil;

/**
 * The time of the protect page opens the available-time list for the current level, as on the
 * manage page. The tap is ignored unless allPowerAboveOne() is true.
 */
class MyBatteryPortectTimeClickListener implements View.OnClickListener {

	final MyBatteryPortectLayout layout;

	MyBatteryPortectTimeClickListener(MyBatteryPortectLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View view) {
		if (!BatteryUtil.getInstance(layout.context).allPowerAboveOne())
			return;
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("intLevel", layout.batteryLevel);
		intent.putExtras(bundle);
		intent.setClass(layout.context, MyBatteryAvailableTimeActivity.class);
		layout.context.startActivity(intent);
	}
}
