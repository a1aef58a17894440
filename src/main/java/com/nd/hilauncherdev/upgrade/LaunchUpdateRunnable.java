/*
 * Runs on the handler 400 ms after performCheck finds an update. It dismisses and clears the
 * shared progress dialog, then opens UpdateVersionActivity, which reloads the version info from
 * UpgradePrefs.
 */
package com.nd.hilauncherdev.upgrade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.util.ActivityUtils;

final class LaunchUpdateRunnable implements Runnable {
	@Override
	public void run() {
        if (UpgradeChecker.progressDialog != null && UpgradeChecker.progressDialog.isShowing()) {
            UpgradeChecker.progressDialog.dismiss();
            UpgradeChecker.progressDialog = null;
        }
        
        // versionInfo is only tested for null; the activity reads the copy that fetchVersionInfo
        // saved.
        if (versionInfo != null) {
            Intent intent = new Intent(context, UpdateVersionActivity.class);
            ActivityUtils.startActivitySafely(context, intent);
            // The zoom transition can only be overridden when the context is an Activity.
            if (context instanceof Activity) {
                ((Activity)context).overridePendingTransition(R.anim.zoom_update_dialog, R.anim.fade_out);
            }
        }
	}
	final VersionInfo versionInfo;
	final Context context;
    LaunchUpdateRunnable(VersionInfo versionInfo, Context context) {
        this.versionInfo = versionInfo;
        this.context = context;
    }
	
}
