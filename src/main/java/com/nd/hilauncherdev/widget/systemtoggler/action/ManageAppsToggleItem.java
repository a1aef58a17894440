/*
 * Opens the app management settings screen. It first tries the standard settings action, and only
 * if that start throws does it try a parsed intent URI aimed at the settings app's
 * ManageApplications component.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.nd.hilauncherdev.kitset.util.ActivityLauncher;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

import java.net.URISyntaxException;

public class ManageAppsToggleItem extends ToggleItem {

	public ManageAppsToggleItem(AppInfo launcherInfo) {
		super(launcherInfo);
	}

	@Override
	public void apply(Context context, int index) {
		// This is set only after startActivity returns, so it stays false whenever the first
		// launch throws.
		boolean isStart = false;
		try {
			Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
			// The context starts this directly, with no flags added; any exception is caught and
			// leads to the fallback.
			context.startActivity(intent);
			isStart = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		if(!isStart){
			try {
				// The URI sets its action, category, launch flags and component; parse and launch
				// failures are only printed, so if both attempts fail, nothing is shown.
				Intent intentStringIntent = Intent.parseUri("#Intent;action=android.intent.action.MAIN;category=com.android.settings.SHORTCUT;launchFlags=0x10200000;component=com.android.settings/.ManageApplications;end", 0);
				ActivityLauncher.launch(context, intentStringIntent);
			} catch (URISyntaxException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
