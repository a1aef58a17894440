/*
 * Handles battery status broadcasts by writing the level, capacity, technology, temperature,
 * voltage and health text into fields of the detail activity. It then calls the activity's
 * refreshItems so the screen picks up the new values.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;

class BatteryStatusReceiver extends HiBroadcastReceiver{

	final MyBatterydetailActivity activity;
	
	BatteryStatusReceiver(MyBatterydetailActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
        activity.batteryLevel = DeviceToggles.getBatteryLevel(context, intent);
        float capacity = DeviceToggles.getCapacityFromProperties(activity,-1);
		// The capacity fields are overwritten only when the properties lookup returns something
		// other than -1. The current charge is capacity times level over 100, so 3000 at level 40
		// gives 1200.0.
		if (!(-1.0F == DeviceToggles.getCapacityFromProperties(activity,-1.0F))) {
			activity.maxCapacityValue = String.valueOf(capacity);
			activity.constCapacityValue = String.valueOf(capacity
					* activity.batteryLevel / 100);
		}
        
        activity.technologyValue = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        // A missing temperature or voltage extra falls back to 0 before formatting.
        activity.temperatureValue = activity.formatTemperature(intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0));
        activity.voltageValue = activity.formatVoltage(intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0));
        
        int h = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
        switch(h){
        case BatteryManager.BATTERY_HEALTH_GOOD:
        	activity.healthValue = activity.getString(R.string.battery_health_good);
        	break;
        case BatteryManager.BATTERY_HEALTH_OVERHEAT:
        	activity.healthValue = activity.getString(R.string.battery_health_overheat);
        	break;
        case BatteryManager.BATTERY_HEALTH_DEAD:
        	activity.healthValue = activity.getString(R.string.battery_health_dead);
        	break;
        case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
        	activity.healthValue = activity.getString(R.string.battery_health_over_voltage);
        	break;
        // Unspecified failure shares the unknown text with any health code not listed here.
        case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
        	activity.healthValue = activity.getString(R.string.battery_health_unknown);
        	break;
        default:
        	activity.healthValue = activity.getString(R.string.battery_health_unknown);
        }

        activity.refreshItems();
	}
}
