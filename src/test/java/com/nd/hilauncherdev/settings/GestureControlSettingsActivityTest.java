package com.nd.hilauncherdev.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.preference.Preference;
import android.widget.ListView;

import com.dalneno.android.launcher91.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GestureControlSettingsActivityTest {

	/** Swipe up, "Open app" from the shortcut list, Maps in the system chooser: the swipe keeps Maps. */
	@Test
	public void anAppPickedInTheSystemChooserIsKeptForTheSwipeUpGesture() {
		HomeSettingsActivity home = Robolectric.buildActivity(HomeSettingsActivity.class).setup().get();
		home.onPreferenceTreeClick(home.getPreferenceScreen(), home.findPreference("settings_advanced_gesture_control"));
		GestureControlSettingsActivity gestures = Robolectric.buildActivity(GestureControlSettingsActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		try {
			Preference up = gestures.findPreference("settings_personal_gesture_up");
			gestures.onPreferenceClick(up);
			shadowOf((ListView) ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.listview)).performItemClick(3);
			Intent shortcuts = shadowOf(gestures).getNextStartedActivityForResult().intent;
			shadowOf(gestures).receiveResult(shortcuts, Activity.RESULT_OK,
					new Intent().putExtra(Intent.EXTRA_SHORTCUT_NAME, gestures.getString(R.string.gesturecontrol_launch_application)));
			Intent chooser = shadowOf(gestures).getNextStartedActivityForResult().intent;
			assertEquals(Intent.ACTION_PICK_ACTIVITY, chooser.getAction());

			ComponentName maps = new ComponentName("org.example.maps", "org.example.maps.Maps");
			shadowOf(gestures).receiveResult(chooser, Activity.RESULT_OK,
					new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(maps));

			assertEquals(GestureControlSettingsActivity.ACTION_LAUNCH_APP, SettingsPreferences.getInstance2().getGestureUp());
			assertEquals(maps, SettingsPreferences.getInstance2().getGestureUpApp().intent.getComponent());
			assertTrue(up.getSummary().toString().endsWith("Maps"));
		} finally {
			SettingsPreferences.getInstance2().setGestureUp(4);
			SettingsPreferences.getInstance2().setGestureUpApp(null);
		}
	}
}
