package com.nd.hilauncherdev.widget.powerwidget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.LayoutInflater;

import com.dalneno.android.launcher91.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PowerWidgetViewTest {

	@Test
	public void powerWidgetShowsTheBatteryLevelItIsSent() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PowerWidgetView widget = (PowerWidgetView) LayoutInflater.from(activity).inflate(R.layout.launcher_widget_power, null);
		activity.setContentView(widget);
		ShadowLooper.idleMainLooper();

		activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 114).putExtra(BatteryManager.EXTRA_SCALE, 200));
		ShadowLooper.idleMainLooper();
		assertEquals("57%", widget.titleText.getText().toString());
	}

	@Test
	public void widePowerWidgetShowsTheBatteryLevelItIsSent() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PowerWidgetView4x2 widget = (PowerWidgetView4x2) LayoutInflater.from(activity).inflate(R.layout.launcher_widget_power_4x2, null);
		activity.setContentView(widget);
		ShadowLooper.idleMainLooper();

		activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 23).putExtra(BatteryManager.EXTRA_SCALE, 100));
		ShadowLooper.idleMainLooper();
		assertEquals("23%", widget.titleText.getText().toString());
	}
}
