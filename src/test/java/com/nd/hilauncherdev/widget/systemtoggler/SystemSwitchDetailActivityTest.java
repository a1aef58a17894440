package com.nd.hilauncherdev.widget.systemtoggler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
		View rotate = list.findViewById(R.string.sys_autorotate);
		int[] at = new int[2];
		int[] from = new int[2];
		rotate.getLocationOnScreen(at);
		list.getLocationOnScreen(from);
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] - from[0] + 5, at[1] - from[1] + 5, 0));
		}
		ShadowLooper.idleMainLooper();
		assertEquals(1, Settings.System.getInt(detail.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION));
	}
}
