package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

import com.nd.hilauncherdev.kitset.util.PackageUtils;

/**
 * The auto-start icon of the detail header opens the system details of the app, where its
 * starting and running are managed.
 */
class ActionIconClickListener implements View.OnClickListener {

	final MyBatteryPowerAppDetailActivity.HeadView headView;

	ActionIconClickListener(MyBatteryPowerAppDetailActivity.HeadView headView) {
		this.headView = headView;
	}

	@Override
	public void onClick(View v) {
		if (MyBatteryActivity.currentBatteryData != null) {
			PackageUtils.showAppDetails(v.getContext(), MyBatteryActivity.currentBatteryData.getPackageName());
		}
	}
}
