package com.dalneno.android.launcher91.chargelocker.theme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dalneno.android.launcher91.chargelocker.battery.util.ChargeLockerSP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeChangeReceiverTest {

	@Test
	public void theLockerTakesBackTheDefaultThemeFromTheSaverButNotFromTheLauncher() {
		Application app = RuntimeEnvironment.getApplication();
		ChargeLockerSP.getInstance(app).setString("theme_id", "blue");

		app.sendBroadcast(new Intent("com.nd.android.pandahome.THEME_INFO").putExtra("themeid", "0"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("blue", ChargeLockerSP.getInstance(app).getString("theme_id", null));

		app.sendBroadcast(new Intent("com.nd.android.ssaver.THEME_INFO").putExtra("themeid", "0"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0", ChargeLockerSP.getInstance(app).getString("theme_id", null));
	}
}
