package com.nd.hilauncherdev.myphone.battery.mybattery.view;

import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.myphone.battery.mybattery.MyBatterydetailActivity;

/**
 * The battery icon of the protect page opens the battery details, as on the manage page.
 */
class MyBatteryPortectIconClickListener implements View.OnClickListener {

	final MyBatteryPortectLayout layout;

	MyBatteryPortectIconClickListener(MyBatteryPortectLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(layout.context, MyBatterydetailActivity.class);
		layout.context.startActivity(intent);
	}
}
