package com.nd.hilauncherdev.launcher;

import android.graphics.Rect;

import com.nd.hilauncherdev.app.CustomIntentSwitcherController;
import com.nd.hilauncherdev.app.SerializableAppInfo;
import com.nd.hilauncherdev.app.ShortcutActionHandler;
import com.nd.hilauncherdev.kitset.util.ActivityLauncher;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.settings.SettingsPreferences;

/**
 * Runs the action the gesture settings give a one-finger gesture, as the workspace does for the
 * two-finger slide down: 1 and 3 launch the chosen app, 2 runs it through the intent switcher,
 * 4 opens the gesture's own target (the drawer for a slide up, the notifications, through the
 * workspace's onSlideDown, for a slide down), 0 nothing.
 */
public class GestureActionHelper {
	private static final GestureActionHelper instance = new GestureActionHelper();

	public static GestureActionHelper getInstance() {
		return instance;
	}

	/**
	 * One finger up.
	 */
	public void onSlideUp(Launcher launcher) {
		SettingsPreferences prefs = SettingsPreferences.getInstance2();
		if (!runApp(launcher, prefs.getGestureUp(), prefs.getGestureUpApp()) && prefs.getGestureUp() == 4) {
			launcher.openAppList();
		}
	}

	/**
	 * One finger down.
	 */
	public void onEdgeReached(Launcher launcher) {
		SettingsPreferences prefs = SettingsPreferences.getInstance2();
		if (!runApp(launcher, prefs.getGestureDown(), prefs.getGestureDownApp()) && prefs.getGestureDown() == 4) {
			launcher.getWorkspace2().onSlideDown();
		}
	}

	/**
	 * Actions 1 to 3 start the chosen app; true when one of them was asked for.
	 */
	private boolean runApp(Launcher launcher, int action, SerializableAppInfo sai) {
		if (action == 1 || action == 3) {
			if (sai != null) {
				sai.intent.setSourceBounds(new Rect(10, 10, 10, 10));
				ActivityLauncher.startActivitySafely(launcher, sai.intent);
			}
			return true;
		}
		if (action == 2) {
			if (sai != null) {
				AppInfo info = LauncherAppFacade.getItemFromContext(launcher, sai.intent.getAction());
				CustomIntentSwitcherController.getInstance().register(new ShortcutActionHandler(info));
				CustomIntentSwitcherController.getInstance().handleIntent(launcher, info, 0);
			}
			return true;
		}
		return false;
	}
}
