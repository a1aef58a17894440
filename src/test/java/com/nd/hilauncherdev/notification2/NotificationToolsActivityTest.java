package com.nd.hilauncherdev.notification2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.nd.hilauncherdev.app.SerializableAppInfo;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherStartTest;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
public class NotificationToolsActivityTest {

	/** The launcher stays registered as a process-wide singleton: later tests must not see this one. */
	@After
	public void dropTheLauncher() {
		LauncherConstants.setBaseLauncher(null);
	}

	@Test
	public void toolsShowTheBuiltInsAndKeepAnAppPickedToJoinThem() {
		ToolBoxHelper.insertDefaultItems(RuntimeEnvironment.getApplication());
		ComponentName game = new ComponentName("com.example.game", "com.example.game.Main");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(game);
		NotificationToolsActivity activity = Robolectric.buildActivity(NotificationToolsActivity.class).setup().get();
		int builtIns = activity.apps.size();
		Set<String> actions = new HashSet<String>();
		for (Object item : activity.apps) {
			assertEquals(2015, ((AppInfo) item).itemType);
			actions.add(((AppInfo) item).intent.getAction());
		}
		assertEquals(new HashSet<String>(Arrays.asList("com.nd.android.launcher91.SETTING_WIDGET_FLASHLIGHT",
				"com.nd.android.launcher91.TWO_DIMENSION_CODE_SCAN", "com.nd.android.launcher91.ONE_KEY_SCREENCAPTURE")), actions);

		ArrayList<SerializableAppInfo> picked = new ArrayList<SerializableAppInfo>();
		AppInfo info = new AppInfo();
		info.title = "Game";
		info.intent = new Intent(Intent.ACTION_MAIN).setComponent(game);
		picked.add(new SerializableAppInfo(info));
		activity.addButton.performClick();
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("result", picked));

		List stored = ToolBoxHelper.loadItems(activity);
		assertEquals(builtIns + 1, stored.size());
		assertEquals(game, ((AppInfo) stored.get(builtIns)).intent.getComponent());
	}

	@Test
	@LazyApplication(LazyApplication.LazyLoad.ON)
	public void afterTheLaunchersStartEachBuiltInIsThereOnce() throws Exception {
		LauncherStartTest.dropEarlierNewsSdk();
		Launcher launcher = LauncherStartTest.startLauncher();
		// The start seeds the tool box on another thread; a second seeding would follow at once.
		for (int i = 0; i < 50 && ToolBoxHelper.loadItems(launcher).size() < 3; i++) {
			Thread.sleep(100);
		}
		Thread.sleep(500);

		NotificationToolsActivity activity = Robolectric.buildActivity(NotificationToolsActivity.class).setup().get();
		assertEquals(3, activity.apps.size());
	}
}
