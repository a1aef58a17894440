package com.nd.hilauncherdev.myphone.battery.mybattery.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatterySettings;

/**
 * Takes each battery broadcast: logs the session when the level or charging state changed, saves
 * the state that the other screens read ("current_capacity", "charging_status", "is_trikle"),
 * then updates the time to full and handles the low-battery mode switch and notice.
 */
class BatteryStateReceiver extends BroadcastReceiver {

	final BatteryService service;

	BatteryStateReceiver(BatteryService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int level = DeviceToggles.getBatteryLevel(context, intent);
		boolean charging = DeviceToggles.isPluggedIn(intent);
		BatteryService.trickle = charging;
		// Compared with the saved state, so this must come before the state is saved.
		if (service.isStateChanged(level, charging)) {
			service.logBatteryState(context, intent, level, charging, DeviceToggles.getPlugType(intent));
		}
		BatterySettings settings = BatterySettings.getInstance(context);
		settings.putInt3("current_capacity", level);
		settings.putBoolean3("charging_status", charging);
		settings.putBoolean3("is_trikle", charging);
		service.updateBatteryState(context, level, charging, intent);
		BatteryService.handleLowBattery(service, context, level, charging);
		service.notifyLowBattery(context, level, charging);
	}
}
