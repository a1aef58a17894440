/*
 * Applies the given theme and refreshes the launcher when clicked, using the same three flags as
 * the other apply calls in this package.
 */
package com.nd.hilauncherdev.theme.apply;

import android.view.View;

import com.nd.hilauncherdev.theme.ThemeManager;

final class ThemeApplyClickListener implements View.OnClickListener {

	final android.content.Context context;

	final String themeID;

	ThemeApplyClickListener(android.content.Context context,String themeID) {
		this.context = context;
		this.themeID = themeID;
	}

	public void onClick(View arg0) {
		ThemeManager.applyThemeAndRefresh(context, themeID, true, true, false);
	}

}
