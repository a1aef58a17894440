/*
 * Click handler for the restart dialog shown on a database downgrade: it resets the settings files
 * and then starts an ad-list fetch, using the crash handler's context.
 */
package com.nd.hilauncherdev.launcher.crash;

import android.content.DialogInterface;

import com.nd.hilauncherdev.kitset.util.AdListFetcher;
import com.nd.hilauncherdev.settings.assit.SettingsBackup;

class ClearCacheClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SettingsBackup.resetSettingsFiles(owner.context);
		AdListFetcher.fetch(owner.context);
	}
	
	ClearCacheClickListener(CrashHandler owner) {
		super();
		this.owner = owner;
	}
	
	final CrashHandler owner;
}
