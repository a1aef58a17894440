/*
 * Records a rolling toggle from the "isWallpaperRolling" extra (default true) into owner.enabled
 * and snaps the launcher to a screen. Clearing owner.registered first makes the next
 * WallpaperChangeReceiver call reapply rolling with the new value.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.launcher.broadcast.HiReceiver;

class WallpaperRollingReceiver implements HiReceiver {
	final BroadcastRegistry owner;

	WallpaperRollingReceiver(BroadcastRegistry broadcastRegistry) {
		this.owner = broadcastRegistry;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 滚屏开关广播
		owner.registered = false;
		Launcher launcher = LauncherImageUtil.getLauncher();
		if (launcher != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				owner.enabled = bundle.getBoolean(
						"isWallpaperRolling", true);
				launcher.snapToScreen(300);
			}
		}
	}
}
