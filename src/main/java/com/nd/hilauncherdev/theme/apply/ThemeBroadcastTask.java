/*
 * Parses an APT theme that is not yet installed and then broadcasts THEME_LIST_REFRESH so theme
 * lists reload. An already installed theme produces no work and no broadcast.
 */
package com.nd.hilauncherdev.theme.apply;

import android.content.Intent;

import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.info.ThemeActions;
import com.nd.hilauncherdev.theme.parse.task.ThemeParseTask;

import java.util.ArrayList;
import java.util.List;

final class ThemeBroadcastTask implements Runnable {

	final android.content.Context context;

	final String aptThemeId;

	 ThemeBroadcastTask(android.content.Context context,String aptThemeId) {
		 this.context = context;
		this.aptThemeId = aptThemeId;
	}

	public void run() {
		if (!ThemeManager2.getInstance().isThemeInstalled(context,aptThemeId)) {

			List<String> themeIDs = new ArrayList<String>();
			themeIDs.add(aptThemeId);

			ThemeParseTask.parseThemes(context,themeIDs, 2);

			Intent intent = new Intent(
					ThemeActions.THEME_LIST_REFRESH);
			context.sendBroadcast(intent);
		}
	}

}
