package com.dalneno.android.launcher91.chargelocker.battery.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dalneno.android.launcher91.R;
import com.dalneno.android.launcher91.chargelocker.SmartLockerExActivity;
import com.dalneno.android.launcher91.chargelocker.battery.util.ChargeLockerSP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
