package com.dalneno.android.launcher91.chargelocker.battery.util;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.BatteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The charge locker's time-to-full estimate, as SmartLockerExActivity.onReceiver works it out from
 * a battery broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingUtilTest {

	private static String estimate(int level, int scale) {
		Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
		intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
		intent.putExtra(BatteryManager.EXTRA_SCALE, scale);
		int capacity = SystemSettingUtil.readCapacityInfoFromIntent(intent);
		int chargeLevel = SystemSettingUtil.getChargeLevelByCapacity(capacity);
		return SystemSettingUtil.chargeTimeAsString(SystemSettingUtil.getDetalTimeByLevel(chargeLevel, capacity, 0));
	}

	@Test
	public void quickChargeCountsTwentyPercentAheadAndTrickleUsesTheRealCapacity() {
		// 25 of 50 is 50%: quick charge, estimated as if at 70%, 30% of 3.4 h left
		assertEquals("01h01m", estimate(25, 50));
		// 85%: trickle, 15% of 3.4 h left
		assertEquals("00h30m", estimate(85, 100));
		// full: nothing left to estimate
		assertEquals("00h00m", estimate(100, 100));
	}
}
