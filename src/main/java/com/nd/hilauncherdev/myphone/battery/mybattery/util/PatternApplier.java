package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.content.Context;

import com.nd.hilauncherdev.myphone.battery.data.Pattern;
import com.nd.hilauncherdev.myphone.battery.database.BatteryModeDatabase;
import com.nd.hilauncherdev.myphone.battery.database.BatteryModeValues;
import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;

/**
 * Makes a pattern the used one and writes its settings to the device, then tells the receivers.
 * A field value of -1 leaves that setting untouched; a null pattern does nothing.
 */
class PatternApplier implements Runnable {
	final PatternManager manager;
	final Pattern pattern;

	PatternApplier(PatternManager manager, Pattern pattern) {
		this.manager = manager;
		this.pattern = pattern;
	}

	@Override
	public void run() {
		if (pattern == null)
			return;
		Context context = manager.context;
		BatteryModeDatabase db = new BatteryModeDatabase(context);
		db.setUsedMode(pattern.id);
		db.close();
		// The stored brightness is scaled by 10, so 5 becomes 50.
		if (pattern.brightness != -1)
			DeviceToggles.setBrightness(context, pattern.brightness * 10);
		if (pattern.timeout != -1)
			DeviceToggles.setScreenOffTimeout(context, BatteryModeValues.toTimeoutSeconds(pattern.timeout));
		if (pattern.ringer != -1)
			DeviceToggles.setMediaVolume(context, BatteryModeValues.ringerPercentToLevel(pattern.ringer));
		if (pattern.wifi != -1)
			DeviceToggles.switchWifi(context, BatteryModeValues.isOn(pattern.wifi));
		if (pattern.gprs != -1)
			DeviceToggles.switchMobileData(context, BatteryModeValues.isOn(pattern.gprs));
		if (pattern.sync != -1)
			DeviceToggles.setMasterSync(context, BatteryModeValues.isOn(pattern.sync));
		if (pattern.haptic_feedback != -1)
			DeviceToggles.setHapticFeedback(context, BatteryModeValues.isOn(pattern.haptic_feedback));
		// "Phone on" means airplane mode off.
		if (pattern.phone != -1)
			DeviceToggles.setAirplaneMode(context, !BatteryModeValues.isOn(pattern.phone));
		if (pattern.vibrator != -1)
			DeviceToggles.switchSoundMode(context, BatteryModeValues.isOn(pattern.vibrator));
		if (pattern.bluetooth != -1)
			DeviceToggles.setBluetoothEnabled(context, BatteryModeValues.isOn(pattern.bluetooth));
		manager.broadcastPatternChange(pattern);
	}
}
