package com.nd.hilauncherdev.launcher.addboot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class PickShortcutActivityTest {

	@Test
	public void pickedShortcutSourceIsReturnedAsACreateShortcutIntent() {
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		ComponentName zebra = new ComponentName("com.example.zebra", "com.example.zebra.Shortcut");
		ComponentName apple = new ComponentName("com.example.apple", "com.example.apple.Shortcut");
		for (ComponentName name : new ComponentName[] { zebra, apple }) {
			pm.addActivityIfNotPresent(name);
			pm.addIntentFilterForActivity(name, new IntentFilter(Intent.ACTION_CREATE_SHORTCUT));
		}

		Activity activity = Robolectric.buildActivity(PickShortcutActivity.class).setup().get();
		ListView list = (ListView) shadowOf(activity).getContentView();
		assertEquals(2, list.getAdapter().getCount());
		// sorted by label: the apple entry comes first
		list.performItemClick(null, 0, 0);

		ShadowActivity shadow = shadowOf(activity);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		Intent result = shadow.getResultIntent();
		assertEquals(Intent.ACTION_CREATE_SHORTCUT, result.getAction());
		assertEquals(apple, result.getComponent());
		assertTrue(result.getBooleanExtra("OneLevelSystemShortcut", false));
		assertTrue(activity.isFinishing());
	}
}
