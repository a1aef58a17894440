/*
 * Refreshes the search bar's paint and view on each broadcast, but only while a launcher instance
 * is available; the intent's action and extras are not read.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.launcher.broadcast.HiReceiver;

class LauncherRefreshReceiver implements HiReceiver {
	final BroadcastRegistry owner;

	LauncherRefreshReceiver(BroadcastRegistry broadcastRegistry) {
		this.owner = broadcastRegistry;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Launcher launcher = LauncherImageUtil.getLauncher();
		if (launcher != null) {
			SearchBarController.getInstance().refreshPaintAndView();
		}
	}
}
