/*
 * Click handler that applies a theme via ThemeManager.applyThemeAndRefresh with killProcess and
 * isKeepCurrentPackage true and no launcher restart; changeRolling ends up true.
 */
package com.nd.hilauncherdev.theme;

import android.content.Context;
import android.view.View;

final class ConfirmApplyThemeListener implements View.OnClickListener {
	final Context context;
	final String themeId;
	ConfirmApplyThemeListener(Context context, String themeId) {
		this.context = context;
		this.themeId = themeId;
	}

	@Override
	public void onClick(View v) {
        ThemeManager.applyThemeAndRefresh(context, themeId, true, true, false);
	}
}
