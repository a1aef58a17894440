/*
 * Shows the smart lock guide at most once, on the first broadcast that finds a launcher. If the
 * charge locker switch is off at that point, it starts the Launcher activity with the
 * "show_smart_lock_guide" action extra. The "has_show_smart_lock_guide" preference is then set
 * even when the guide was not shown, so later broadcasts never show it.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;

import com.dalneno.android.launcher91.chargelocker.battery.util.ChargeLockerSP;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.launcher.broadcast.HiReceiver;

class SmartLockGuideReceiver implements HiReceiver {
	final BroadcastRegistry owner;

	SmartLockGuideReceiver(BroadcastRegistry broadcastRegistry) {
		this.owner = broadcastRegistry;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Launcher launcher = LauncherImageUtil.getLauncher();
		if (launcher == null) return;

		boolean hasShowSmartLockGuide = LauncherPreferences.getInstance().getPrefs().getBoolean("has_show_smart_lock_guide", false);
		if (!hasShowSmartLockGuide && !ChargeLockerSP.getSwitch(context)) {
			Intent startIntent = new Intent();
			startIntent.setClass(context, Launcher.class);
			startIntent.setAction(Intent.ACTION_MAIN);
			// FLAG_ACTIVITY_NEW_TASK lets startActivity be called from a context that is not an
			// activity.
			startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startIntent.putExtra("action", "show_smart_lock_guide");
			context.startActivity(startIntent);
		}

		if (!hasShowSmartLockGuide) {
			LauncherPreferences.getInstance().getPrefs().edit().putBoolean("has_show_smart_lock_guide", true).commit();
		}
	}
}
