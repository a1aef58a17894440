/*
 * Handles wallpaper-change broadcasts using state shared with WallpaperRollingReceiver through the
 * owner registry. Each call refreshes the wallpaper and runs the wallpaper-change animation hook.
 * The first call after owner.registered is cleared reapplies rolling with owner.enabled, rebuilds
 * the zero screen and sets registered again. Later calls clear the temporary wallpaper instead.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.crop.CropImageActivity;
import com.nd.hilauncherdev.launcher.broadcast.HiReceiver;
import com.nd.hilauncherdev.launcher.config.LauncherTasks;

class WallpaperChangeReceiver implements HiReceiver {
	final BroadcastRegistry owner;

	WallpaperChangeReceiver(BroadcastRegistry broadcastRegistry) {
		this.owner = broadcastRegistry;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Launcher launcher = LauncherImageUtil.getLauncher();
		if (launcher != null) {
			launcher.getWallpaperHelper().refreshWallpaper();
			if (!owner.registered) {
				LauncherTasks.applyWallpaperRolling(context, owner.enabled);
				launcher.mWorkspace.onZeroScreenCreated();
				owner.registered = true;
			} else {
				CropImageActivity.clearTempWallpaper(launcher);
			}
			LauncherAnimationHelp.onWallPaperChange();
		}
	}
}
