/*
 * Installs a theme package from a file path when its confirm button is clicked. If the launcher
 * then allows that theme, the listener broadcasts the new theme id together with the server theme
 * id and applies the theme.
 */
package com.nd.hilauncherdev.theme.apply;

import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.kitset.util.StringUtil;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.theme.ThemeManager;
import com.nd.hilauncherdev.theme.ThemeManager2;

final class AptInstallClickListener implements View.OnClickListener {

	final String apkPath;

	final Launcher launcher;

	final String serverThemeId;

	final android.content.Context context;

	AptInstallClickListener(String apkPath, Launcher launcher,
			String serverThemeId, android.content.Context context) {
		this.apkPath = apkPath;
		this.launcher = launcher;
		this.serverThemeId = serverThemeId;
		this.context = context;
	}

	public void onClick(View arg0) {
		// A null or empty id means the install produced no theme, so neither the broadcast nor the
		// apply happens.
		final String aptThemeId = ThemeManager2.getInstance().installAptTheme(apkPath);
		if (!StringUtil.isEmpty(aptThemeId)) {
			if (ThemeManager.canApplyTheme(launcher, launcher.mWorkspaceLoader, aptThemeId)) {
				Intent intent = new Intent("nd.pandahome.external.response.theme.apt.install");
				intent.putExtra("themeid", aptThemeId);
				intent.putExtra("serverThemeID", serverThemeId);
				// Receivers in packages that are in the stopped state also get this broadcast.
				intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
				context.sendBroadcast(intent);
				ThemeManager.applyThemeAndRefresh(context,aptThemeId, true, true,
						false);
			}
		}
	}

}
