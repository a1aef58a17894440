/*
 * Handles backup and restore request broadcasts. It reads a directory from the intent extras, runs
 * the settings backup or restore there, and broadcasts the result string under a matching
 * "_RETURN" action.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.util.AdListFetcher;
import com.nd.hilauncherdev.launcher.broadcast.HiReceiver;
import com.nd.hilauncherdev.settings.assit.SettingsBackup;

class BackupCallReceiver implements HiReceiver {

	final BroadcastRegistry manager;

	BackupCallReceiver(BroadcastRegistry manager) {
		super();
		this.manager = manager;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Requests without extras are ignored, because the backup path comes from them.
		if (intent.getExtras() == null) {
			return;
		}
		String backupPath = intent.getExtras().getString("backupPath");
		if (intent.getAction().equals("action_myphone_mybackup_CALL_BACKUP")) {
			String ret = SettingsBackup.backupToDirectory(context, backupPath,
					true);
			Intent mIntent = new Intent();
			mIntent.setAction("action_myphone_mybackup_CALL_BACKUP_RETURN");
			mIntent.putExtra("ret", ret);
			context.sendBroadcast(mIntent);
		} else if (intent.getAction().equals("action_myphone_mybackup_CALL_RESTORE")) {
			String ret = SettingsBackup.restoreFromDirectory(context, backupPath);
			Intent mIntent = new Intent();
			mIntent.setAction("action_myphone_mybackup_CALL_RESTORE_RETURN");
			mIntent.putExtra("ret", ret);
			context.sendBroadcast(mIntent);
			// Success is detected by comparing the returned text with the localized success
			// message, so the ad list is refreshed only after a successful restore.
			if (context.getString(R.string.settings_backup_restore_success).equals(ret)) {
				AdListFetcher.refresh(context);
			}
		}
	}
}
