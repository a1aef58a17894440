/*
 * Makes sure a theme is installed and then applies it. A theme that is not installed is parsed
 * first; an installed one goes straight to the apply step. After applying, it refreshes the
 * launcher and submits an analytics event.
 */
package com.nd.hilauncherdev.theme.apply;

import com.nd.hilauncherdev.datamodel.Global;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.theme.ThemeManager;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.parse.task.ThemeParseTask;

import java.util.ArrayList;
import java.util.List;

final class ThemeApplyTask implements Runnable {

	final String themeId;

	final android.content.Context context;

	ThemeApplyTask(android.content.Context context,String themeId) {
		this.context = context;
		this.themeId = themeId;
	}

	public void run() {
		if (!ThemeManager2.getInstance().isThemeInstalled(context,themeId)) {

			// The parser takes a list, so the single id is wrapped in a one-element list.
			List<String> themeIDs = new ArrayList<String>();
			themeIDs.add(themeId);

			ThemeParseTask.parseThemes(context,themeIDs, 2);
		}
		// Runs in both cases, whether or not parsing happened above.
		ThemeManager.applyThemeAndRefresh(context,themeId, true, true, false);
		HiAnalytics.submitEvent(Global.getApplicationContext(),
			69070606);
	}

}
