package com.nd.hilauncherdev.myphone.battery.mybattery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nd.hilauncherdev.myphone.battery.mybattery.service.BatteryService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyBatteryActivityTest {

	@Test
	public void batteryManagerStartsItsServiceAndListsTheFiveDefaultModes() throws Exception {
		ActivityController<MyBatteryActivity> controller = Robolectric.buildActivity(MyBatteryActivity.class).setup();
		MyBatteryActivity activity = controller.get();

		assertEquals(BatteryService.class.getName(),
				shadowOf(activity).getNextStartedService().getComponent().getClassName());
		for (long end = System.currentTimeMillis() + 5000; activity.usageAdapter.getCount() == 0
				&& System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(5, activity.usageAdapter.getCount());
		controller.pause().stop().destroy();
	}
}
