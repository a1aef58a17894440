/*
 * Applies the loaded battery bean to the power detail screen whatever the message holds. It fills
 * the power items, the header and the list adapter, and marks the app stopped when its uid is not
 * running.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.os.Handler;
import android.os.Message;

class DetailUpdateHandler extends Handler{
	
	final MyBatteryPowerAppDetailActivity activity;
	
	DetailUpdateHandler(MyBatteryPowerAppDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.showPowerItems(activity.appBean);
		activity.headView.setBsLevelData(activity.appBean);
		activity.listView.setAdapter(activity.adapter);
		// A null bean skips the running check and leaves the button label unchanged.
		if(activity.appBean != null && !activity.batteryUtil.isUidRunning(activity.appBean.getUid())){
			activity.uninstallButton.setText(R.string.action_status_stop);
			activity.headView.showStopped();
		}
	}
}
