package com.nd.hilauncherdev.widget.systemtoggler.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.view.View;

import com.nd.hilauncherdev.app.CustomIntentSwitcherController;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SystemToggleViewsTest {

	/** A tap on a switch-bar toggle hands its AppInfo to the controller, as the switch views do. */
	private static void tap(Context context, int itemId) {
		CustomIntentSwitcherController controller = CustomIntentSwitcherController.getInstance();
		View view = SystemToggleViews.createView(new ToggleConfig(), context, controller, new ToggleItem(itemId),
				false, false, false);
		controller.handleIntent(context, (AppInfo) view.getTag(), 2);
	}

	@Test
	public void tappingTheWifiAndRingerTogglesSwitchTheirSettings() {
		Context context = RuntimeEnvironment.getApplication();
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(false);
		tap(context, 2);
		assertTrue(wifi.isWifiEnabled());
		tap(context, 2);
		assertFalse(wifi.isWifiEnabled());

		AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		tap(context, 4);
		assertTrue(audio.getRingerMode() != AudioManager.RINGER_MODE_NORMAL);
		tap(context, 4);
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
	}
}
