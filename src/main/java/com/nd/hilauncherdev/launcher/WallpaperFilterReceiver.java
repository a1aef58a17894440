/*
 * Applies a wallpaper filter chosen elsewhere: reads filterPath from the intent, saves it in
 * SettingsPreferences, passes it to LauncherAnimationHelp and shows a toast unless the value is
 * no_filter.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.launcher.broadcast.HiReceiver;
import com.nd.hilauncherdev.settings.SettingsPreferences;

class WallpaperFilterReceiver implements HiReceiver {

	final BroadcastRegistry manager;

	WallpaperFilterReceiver(BroadcastRegistry manager) {
		super();
		this.manager = manager;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}

		Launcher launcher = LauncherImageUtil.getLauncher();
		if (launcher == null) {
			return;
		}

		String filterPath = intent.getStringExtra("filterPath");

		String isDelImage = intent.getStringExtra("isDelImage");
		// When the deleted image is the saved filter, the path becomes no_filter, so the wallpaper
		// drops its filter and no toast appears.
		if (isDelImage != null && isDelImage.equals("del")) {
			if (SettingsPreferences.getInstance2().getFilterEffect()
					.equals(filterPath)) {
				filterPath = "no_filter";
			}
		}
		if (launcher == null) {
			return;
		}

		// A missing filterPath extra leaves the saved filter and the wallpaper unchanged.
		if (filterPath == null) {
			return;
		}

		SettingsPreferences.getInstance2().setFilterEffect(filterPath);
		LauncherAnimationHelp.setWallPaperFilterPath(filterPath, launcher);

		if (filterPath!=null&&!filterPath.equals("no_filter")) {
			Toast.makeText(
					launcher,
					launcher.getResources().getString(
							R.string.imageLoader_toast_have_apply_to_wallpaper),
					Toast.LENGTH_SHORT).show();
		}
	}
}
