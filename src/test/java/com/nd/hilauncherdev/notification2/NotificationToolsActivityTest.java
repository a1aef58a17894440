package com.nd.hilauncherdev.notification2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.nd.hilauncherdev.app.SerializableAppInfo;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationToolsActivityTest {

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
}
