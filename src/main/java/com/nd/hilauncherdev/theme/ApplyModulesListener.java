/*
 * Click handler that passes the stored context, module list and version string to
 * ThemeManager2.applyThemeModules, with the final flag set to true.
 */
package com.nd.hilauncherdev.theme;

import android.content.Context;
import android.view.View;

import java.util.List;

final class ApplyModulesListener implements View.OnClickListener {
	final Context context;
	final List moduleList;
	final String themeId;

	ApplyModulesListener(Context context, List moduleList, String version) {
		this.context = context;
		this.moduleList = moduleList;
		this.themeId = version;
	}

	@Override
	public void onClick(View v) {
		ThemeManager2.getInstance().applyThemeModules(context, moduleList, themeId, true);
	}
}
