package com.nd.hilauncherdev.myphone.battery.mybattery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.nd.hilauncherdev.framework.view.commonview.FooterView;
import com.nd.hilauncherdev.myphone.battery.data.Pattern;
import com.nd.hilauncherdev.myphone.battery.database.AppBatteryDatabase;
import com.nd.hilauncherdev.myphone.battery.mybattery.bean.AppListItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryUtil;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternManager;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.TimeSwitch;

import com.nd.hilauncherdev.myphone.battery.mybattery.service.BatteryService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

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

	@Test
	public void theModeEditorsThirdButtonDeletesTheModeOnlyAfterAConfirmSayingSo() {
		Context app = RuntimeEnvironment.getApplication();
		BatteryPatternActivity adding = Robolectric.buildActivity(BatteryPatternActivity.class,
				new Intent(app, BatteryPatternActivity.class).putExtra("status", "add")).setup().get();
		((FooterView) adding.findViewById(R.id.ability_button_footer)).getBottomView(0).performClick();
		Pattern added = PatternManager.getInstance(app).getPattern(adding.pattern.id);
		BatteryPatternActivity editor = Robolectric.buildActivity(BatteryPatternActivity.class,
				new Intent(app, BatteryPatternActivity.class).putExtra("status", "edit").putExtra("pattern", added)).setup().get();

		((FooterView) editor.findViewById(R.id.ability_button_footer)).getBottomView(2).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("Delete " + added.locName + "?",
				((TextView) confirm.findViewById(R.id.common_dialog_content)).getText().toString());
		assertNotNull(PatternManager.getInstance(app).getPattern(added.id));
		confirm.findViewById(R.id.common_dialog_right_button).performClick();
		assertNull(PatternManager.getInstance(app).getPattern(added.id));
		assertTrue(editor.isFinishing());
	}

	@Test
	public void aModeDeletedFromTheModeListIsGoneFromTheStoreAndTheList() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		BatteryPatternActivity adding = Robolectric.buildActivity(BatteryPatternActivity.class,
				new Intent(app, BatteryPatternActivity.class).putExtra("status", "add")).setup().get();
		((FooterView) adding.findViewById(R.id.ability_button_footer)).getBottomView(0).performClick();
		ActivityController<MyBatteryActivity> controller = Robolectric.buildActivity(MyBatteryActivity.class).setup();
		MyBatteryActivity activity = controller.get();
		waitForModes(activity, 6);

		activity.usageAdapter.getView(5, null, null).findViewById(R.id.delete_zone).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_right_button).performClick();
		assertNull(PatternManager.getInstance(app).getPattern(adding.pattern.id));
		waitForModes(activity, 5);
		assertEquals(5, activity.usageAdapter.getCount());
		controller.pause().stop().destroy();
	}

	private static void waitForModes(MyBatteryActivity activity, int count) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 5000; activity.usageAdapter.getCount() != count
				&& System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void theProtectTabShowsTheProtectPage() {
		ActivityController<MyBatteryActivity> controller = Robolectric.buildActivity(MyBatteryActivity.class).setup();
		MyBatteryActivity activity = controller.get();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		ArrayList<View> tabs = new ArrayList<>();
		activity.frameView.findViewsWithText(tabs, "Protect", View.FIND_VIEWS_WITH_TEXT);

		tabs.get(0).performClick();
		assertEquals(View.VISIBLE, activity.portectView.getVisibility());
		assertEquals(View.GONE, activity.manageView.getVisibility());
		controller.pause().stop().destroy();
	}

	@Test
	public void aTimerTurnedOffInItsEditorNoLongerHasAlarms() {
		Context app = RuntimeEnvironment.getApplication();
		PatternManager patterns = PatternManager.getInstance(app);
		edit(patterns.getTimeSwitch(1));
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());

		edit(patterns.getTimeSwitch(1));
		assertFalse(patterns.getTimeSwitch(1).isOpen);
		assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
	}

	/** Opens the timer's editor, flips its switch and saves. */
	private static void edit(TimeSwitch timer) {
		Context app = RuntimeEnvironment.getApplication();
		TimeSwitchActivity editor = Robolectric.buildActivity(TimeSwitchActivity.class,
				new Intent(app, TimeSwitchActivity.class).putExtra(TimeSwitchActivity.EXTRA_TIME_SWITCH, timer)).setup().get();
		editor.findViewById(R.id.start_task).performClick();
		((FooterView) editor.findViewById(R.id.footer)).getBottomView(0).performClick();
	}

	@Test
	public void theBatteryScreenListsEveryAppThatUsedPower() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		ReflectionHelpers.setStaticField(BatteryUtil.class, "instance", null);
		try {
			AppBatteryDatabase stats = new AppBatteryDatabase(app);
			for (int i = 0; i < 2; i++) {
				String pkg = i == 0 ? "com.example.chess" : "com.example.maps";
				PackageInfo info = new PackageInfo();
				info.packageName = pkg;
				info.applicationInfo = new ApplicationInfo();
				info.applicationInfo.packageName = pkg;
				info.applicationInfo.uid = 10100 + i;
				shadowOf(app.getPackageManager()).installPackage(info);
				ContentValues row = new ContentValues();
				row.put("uid", 10100 + i);
				row.put("pkg", pkg);
				row.put("process", pkg);
				row.put("cpu", 50);
				stats.insertAppInfo(row);
			}
			stats.close();

			ActivityController<MyBatteryActivity> controller = Robolectric.buildActivity(MyBatteryActivity.class).setup();
			MyBatteryActivity activity = controller.get();
			for (long end = System.currentTimeMillis() + 5000; activity.batteryAdapter == null
					&& System.currentTimeMillis() < end; Thread.sleep(20)) {
				shadowOf(Looper.getMainLooper()).idle();
			}
			Set<String> listed = new HashSet<String>();
			for (Object item : activity.batteryAdapter.getItems()) {
				listed.add(((AppListItem) item).getPackageName());
			}
			assertEquals(new HashSet<String>(Arrays.asList("com.example.chess", "com.example.maps")), listed);
			controller.pause().stop().destroy();
		} finally {
			ReflectionHelpers.setStaticField(BatteryUtil.class, "instance", null);
		}
	}

	@Test
	public void twoOneOffTimersThatHaveEndedAreBothShownAndKeptOff() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		PatternManager patterns = PatternManager.getInstance(app);
		for (int id = 7; id <= 8; id++) {
			TimeSwitch once = new TimeSwitch();
			once.timeId = id;
			once.name = "Once " + id;
			once.startTime = "8:00";
			once.endTime = "9:00";
			once.startModeId = 2;
			once.endModeId = 3;
			once.isOpen = true;
			patterns.insertTimeSwitch(once);
			patterns.updateTimeSwitchExtra("1000~2000", id);
		}

		ActivityController<MyBatteryActivity> controller = Robolectric.buildActivity(MyBatteryActivity.class).setup();
		MyBatteryActivity activity = controller.get();
		// The three built-in timers are off; the two added ones ended long ago.
		for (long end = System.currentTimeMillis() + 5000; activity.statusAdapter.getCount() < 5
				&& System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(5, activity.statusAdapter.getCount());
		for (Object item : activity.statusItems) {
			assertFalse(((TimeSwitch) item).name, ((TimeSwitch) item).isOpen);
		}
		assertEquals(0, patterns.getOpenTimeSwitches().size());
		controller.pause().stop().destroy();
	}
}
