/*
 * Runs the backup-then-move job for a MoveDeskController. With no data source it reports -10000 at
 * once. Otherwise it may back up the default desktop, then saves the given WorkspaceLayout. It
 * reports 10003 on success or -10000 on failure through the controller's handler.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.util.Log;

import com.nd.hilauncherdev.settings.assit.SettingsBackup;
import com.nd.hilauncherdev.settings.assit.movedesk.deskmove.WorkspaceLayout;

class BackupMoveRunnable implements Runnable {
    final MoveDeskController host;

    final boolean shouldBackup;

    final WorkspaceLayout moveAction;

    BackupMoveRunnable(MoveDeskController controller, boolean backup, WorkspaceLayout action) {
        this.host = controller;
        shouldBackup = backup;
        moveAction = action;
    }

    // Runnable 执行备份桌面并执行移动桌面
    @Override
	public void run() {
        if (host.dataSource == null) {
            host.handler.sendEmptyMessage(-10000);
            return;
        }
        // A failed backup is only logged, so the move below still runs without a backup.
        try {
            if (shouldBackup) {
            	//执行备份桌面
                SettingsBackup.backupDefault(host.context);
            }
        } catch (Exception e) {
            Log.w("com.nd.hilauncherdev", "desktop back up failed!", e);
        }

        try {
            //执行移动桌面
        	moveAction.save();
        	host.handler.sendEmptyMessage(10003);
        } catch (Exception e) {
        	Log.e("com.nd.hilauncherdev", "desktop move failed!", e);
            host.handler.sendEmptyMessage(-10000);
        }
    }
}
