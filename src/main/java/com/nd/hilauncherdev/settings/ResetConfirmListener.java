/*
 * Handles the confirm button of the reset dialog. It resets the settings files, reloads plugin
 * directories, broadcasts a switch to theme id "0" and a theme-market exit, refreshes the drawer,
 * sets the reset flag and then kills its own process. The steps run in this order, so each
 * broadcast is handed to the system before the process ends.
 */
package com.nd.hilauncherdev.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;

import com.nd.hilauncherdev.kitset.util.AdListFetcher;
import com.nd.hilauncherdev.settings.assit.SettingsBackup;
import com.nd.hilauncherdev.theme.info.ThemeActions;

class ResetConfirmListener implements DialogInterface.OnClickListener {

    final BackupResetSettingsActivity activity;
    
    ResetConfirmListener(BackupResetSettingsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        
        SettingsBackup.resetSettingsFiles(activity);
        
        activity.loadPluginDirs();

        // 广播切换回默认主题
        Intent intent = new Intent(ThemeActions.ACTION_APPLY_THEME);
        // This flag lets the broadcast also reach receivers in packages that are in the stopped
        // state.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.putExtra("themeid", "0");
        
        activity.sendBroadcast(intent);
        activity.sendBroadcast(new Intent("nd.pandahome.THEME_MARKET_EXIT_ACTION"));
        
        activity.refreshDrawer();
        
        // Written to a file, so the flag outlives the kill below.
        AdListFetcher.setResetFlag(true);
        
        // Killing its own process discards all in-memory state, such as the values cached by the
        // SettingsPreferences singleton. Any code placed after this call never runs.
        Process.killProcess(Process.myPid());
    }

}
