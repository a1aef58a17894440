/*
 * Submits analytics event 61700414, then uses DeviceToggles to pick a sound mode from the current
 * vibrate and ringer state, switches to it and shows a toast naming it.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;
import android.media.AudioManager;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ToastUtil;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;

public class PowerToggleItem extends ToggleItem {

	public PowerToggleItem(AppInfo launcherInfo) {
		super(launcherInfo);
	}

	@Override
	public void apply(Context context, int index) {
        // The event is sent before any state is read, so it is recorded even if later calls throw.
        HiAnalytics.submitEvent(context, 61700414, Integer.toString(index));
        int ringerMode = DeviceToggles.getRingerMode3(context);
		boolean toVibrate = false;
        // Silent means vibrate setting 1 or ringer mode RINGER_MODE_VIBRATE; either one makes
        // isSilent true.
        boolean isSilent = DeviceToggles.getVibrateSetting2(context) == 1 || ringerMode == AudioManager.RINGER_MODE_VIBRATE;
        // This inverts the state: a silent device gets toVibrate false, and any other gets true.
        if (isSilent) {
            toVibrate = false;
        }
        else {
            toVibrate = true;
        }
        
        DeviceToggles.switchSoundMode(context, toVibrate);
        // The toast follows toVibrate, the requested mode, not a value read back afterwards.
        ToastUtil.show(context, toVibrate ? 2131297518
        								: 2131297517);
	}
}
