/*
 * Click handler that behaves exactly like LaunchLauncherListener and starts the Launcher activity
 * in a new task; ThemeManager.showApplyModulesDialog hands it to its dialog.
 */
package com.nd.hilauncherdev.theme;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.launcher.Launcher;

final class LaunchLauncherOnClickListener implements View.OnClickListener {
	final Context context;
	LaunchLauncherOnClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		Intent toHome = new Intent();
		toHome.setClass(context, Launcher.class);
		toHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(toHome);
	}
}
