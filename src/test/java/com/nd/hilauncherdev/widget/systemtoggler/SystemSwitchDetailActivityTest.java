package com.nd.hilauncherdev.widget.systemtoggler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.launcher.LauncherStartTest;
import com.nd.hilauncherdev.widget.systemtoggler.data.ToggleItem;
import com.nd.hilauncherdev.widget.systemtoggler.view.SystemSwitchSlidingView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SystemSwitchDetailActivityTest {

	@Test
	public void theWidgetsOthersListsTheTogglesAndATapThereSwitchesItsSetting() throws Exception {
		LauncherStartTest.grantInstallPermissions();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// a device keeps the allowed location providers, which the GPS toggle reads
		Settings.System.putString(host.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED, "network");
		Settings.System.putInt(host.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
		ViewGroup widget = (ViewGroup) LayoutInflater.from(host).inflate(R.layout.launcher_widget_toggler, null);
		host.setContentView(widget);
		ShadowLooper.idleMainLooper();
		ViewGroup bar = (ViewGroup) widget.findViewById(R.id.widget_switch_switch);
		View others = bar.getChildAt(bar.getChildCount() - 1);
		assertEquals(999, ((ToggleItem) others.getTag(R.id.system_switcher_holder)).itemId);

		others.performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Activity detail = Robolectric.buildActivity(SystemSwitchDetailActivity.class,
				shadowOf(host).getNextStartedActivity()).setup().get();
		ShadowLooper.idleMainLooper();

		SystemSwitchSlidingView list = (SystemSwitchSlidingView) detail.findViewById(R.id.systemtoggler_sub_sliding);
		assertTrue(list.getWidth() > 0);
		tapThroughTheWindow(detail, list.findViewById(R.string.sys_autorotate));
		assertEquals(1, Settings.System.getInt(detail.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION));
		// the first row's icons are not under a title bar
		WifiManager wifi = (WifiManager) detail.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		boolean wasOn = wifi.isWifiEnabled();
		tapThroughTheWindow(detail, detail.findViewById(R.id.systemtoggler_main_sliding).findViewById(R.string.sys_wifi));
		assertEquals(!wasOn, wifi.isWifiEnabled());
	}

	/** A tap on the toggle's icon, where the user's finger lands on the window. */
	private static void tapThroughTheWindow(Activity detail, View toggle) {
		View icon = ((ViewGroup) ((ViewGroup) toggle).getChildAt(0)).getChildAt(1);
		int[] at = new int[2];
		icon.getLocationInWindow(at);
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			detail.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
					at[0] + icon.getWidth() / 2, at[1] + icon.getHeight() / 2, 0));
		}
		ShadowLooper.idleMainLooper();
	}
}
