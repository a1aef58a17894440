/*
 * Opens the system app details screen for the package shown on the power detail activity.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

import com.nd.hilauncherdev.kitset.util.PackageUtils;

class DetailInfoClickListener implements View.OnClickListener{

	final MyBatteryPowerAppDetailActivity activity;
	
	DetailInfoClickListener(MyBatteryPowerAppDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		PackageUtils.showAppDetails(activity.context, activity.batteryData.getPackageName());
	}
}
