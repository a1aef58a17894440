/*
 * Refreshes dynamic launcher icons from system broadcasts: time or date changes redraw the
 * calendar icon, battery changes pass the intent on to DynamicIconManager, and nothing happens
 * while no Launcher exists.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.app.DynamicIconManager;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.launcher.broadcast.HiReceiver;

class DynamicIconTimeReceiver implements HiReceiver {

	private static final String tag = "DynamicIconRefreshReceiver";
	final BroadcastRegistry manager;

	DynamicIconTimeReceiver(BroadcastRegistry manager) {
		super();
		this.manager = manager;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		Launcher launcher = LauncherImageUtil.getLauncher();

		if (launcher == null) {
			return;
		}

		// The action is compared against each constant in turn; any action other than these three
		// falls through with no effect.
		if (intent.getAction().equals(Intent.ACTION_TIME_CHANGED) || intent.getAction().equals(Intent.ACTION_DATE_CHANGED)) {
			DynamicIconManager.getInstance().refreshCalendarIcon(launcher);
		} else if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
			DynamicIconManager.getInstance().onBatteryChanged(launcher, intent);
		}
	}
}
