/*
 * Click handler that applies a theme through ThemeManager.applyThemeWithOptions with killProcess
 * false, isKeepCurrentPackage true and no launcher restart; the stored keepLauncher value is
 * passed as the changeRolling argument.
 */
package com.nd.hilauncherdev.theme;

import android.content.Context;
import android.view.View;

final class ApplyThemeClickListener implements View.OnClickListener {
	final Context context;
	final String themeId;
	final boolean keepLauncher;
	ApplyThemeClickListener(Context context, String themeId, boolean isKeepCurrentPackage) {
		this.context = context;
		this.themeId = themeId;
		this.keepLauncher = isKeepCurrentPackage;
	}

	@Override
	public void onClick(View v) {
        ThemeManager.applyThemeWithOptions(context, themeId, false, true,
                false, keepLauncher);
	}
}
