/*
 * Cancel handler for the restart dialog: with the crash handler's context it resets the settings
 * files and starts an ad-list fetch, the same work ClearCacheClickListener does on a click.
 */
package com.nd.hilauncherdev.launcher.crash;

import android.content.DialogInterface;

import com.nd.hilauncherdev.kitset.util.AdListFetcher;
import com.nd.hilauncherdev.settings.assit.SettingsBackup;

class ClearCacheCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog){
        SettingsBackup.resetSettingsFiles(owner.context);
        AdListFetcher.fetch(owner.context);
    }
    ClearCacheCancelListener(CrashHandler crashhandler) {
        super();
        owner = crashhandler;
    }

    final CrashHandler owner;
}
