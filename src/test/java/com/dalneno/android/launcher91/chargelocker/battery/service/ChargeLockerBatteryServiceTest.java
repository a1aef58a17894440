package com.dalneno.android.launcher91.chargelocker.battery.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.dalneno.android.launcher91.R;
import com.dalneno.android.launcher91.chargelocker.SmartLockerExActivity;
import com.dalneno.android.launcher91.chargelocker.battery.util.ChargeLockerSP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChargeLockerBatteryServiceTest {

	/** With the charge locker on, the screen going off brings up the locker screen. */
	@Test
	public void screenOffOpensTheChargeLocker() {
		Application app = RuntimeEnvironment.getApplication();
		ChargeLockerSP.setSwitch(app, true);
		Robolectric.buildService(ChargeLockerBatteryService.class).create().startCommand(0, 1);

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();

		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(SmartLockerExActivity.class.getName(), started.getComponent().getClassName());
		SmartLockerExActivity locker = Robolectric.buildActivity(SmartLockerExActivity.class, started).setup().get();
		assertFalse(locker.isFinishing());
		assertNotNull(locker.findViewById(R.id.view_main_page));
	}

	/** Full on the charger, the locker is told the top-up time still left, up to 25 minutes. */
	@Test
	public void aFullBatteryOnTheChargerIsToldItsTopUpTime() {
		Application app = RuntimeEnvironment.getApplication();
		Robolectric.buildService(ChargeLockerBatteryService.class).create().startCommand(0, 1);

		app.sendBroadcast(battery(90, BatteryManager.BATTERY_STATUS_CHARGING));
		app.sendBroadcast(battery(100, BatteryManager.BATTERY_STATUS_FULL));
		shadowOf(Looper.getMainLooper()).idle();

		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		Intent last = sent.get(sent.size() - 1);
		assertEquals(ChargeLockerBatteryService.INTENT_BATTERY_CHANGE, last.getAction());
		long left = last.getLongExtra(ChargeLockerBatteryService.EXTRA_CHARGING_TIME, -1);
		assertTrue(String.valueOf(left), left > 24 * 60000 && left <= 25 * 60000);
	}

	private static Intent battery(int level, int status) {
		return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, status)
				.putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC);
	}
}
