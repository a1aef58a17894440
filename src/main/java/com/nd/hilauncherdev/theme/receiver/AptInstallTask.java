/*
 * Background half of the apt install request: it reads the apt path and server theme id from the
 * intent, asks ThemeManager2 for the theme id inside that apt, then broadcasts an install response
 * and a theme refresh.
 */
package com.nd.hilauncherdev.theme.receiver;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.info.ThemeActions;

class AptInstallTask implements Runnable {
	
	private final OnlineThemeOperateAssit receiver;
	private final Intent intent;
	private final Context context;
	
	AptInstallTask(OnlineThemeOperateAssit receiver, Intent intent, Context context) {
		this.receiver = receiver;
		this.intent = intent;
		this.context = context;
	}
	
	@Override
	public void run() {
		String aptPath = intent.getStringExtra("aptPath");
		String serverThemeID = intent.getStringExtra("serverThemeID");
		
		// Both extras are required; if either is empty nothing is broadcast, so the requester gets
		// no response.
		if (!StringUtils.isEmpty(aptPath) && !StringUtils.isEmpty(serverThemeID)) {
			String themeId = ThemeManager2.getInstance().getThemeIdFromApt(aptPath);
			
			Intent responseIntent = new Intent("nd.pandahome.response.theme.apt.install");
			responseIntent.putExtra("serverThemeID", serverThemeID);

			// When the lookup gives an empty id, the response carries only serverThemeID.
			if (!StringUtils.isEmpty(themeId)) {
				responseIntent.putExtra("themeid", themeId);
			}
			
			LauncherImageUtil.getApplicationContext().sendBroadcast(responseIntent);
			
			Intent aptintent = new Intent(ThemeActions.ACTION_THEME_REFRESH);
			context.sendBroadcast(aptintent);
		}

	}
}
