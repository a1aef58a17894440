/*
 * Backup, restore and reset screen for launcher settings. setupPreferences wires the three rows to
 * this click listener. It also enables the restore row and shows the last backup time whenever
 * SettingsBackup reports a backup. Each click opens a titled confirmation dialog whose confirm and
 * cancel listeners are given this activity. loadPluginDirs and refreshDrawer are package-visible
 * helpers that rescan the plugin directories and reload the drawer data.
 */
package com.nd.hilauncherdev.settings;

import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.Window;

import com.nd.hilauncherdev.R;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.framework.view.dialog.AppDialog;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.util.DateUtil;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.drawer.data.AppDrawerDataManager;
import com.nd.hilauncherdev.settings.assit.SettingsBackup;

import java.util.Date;

public class BackupResetSettingsActivity extends PreferenceActivity implements Preference.OnPreferenceClickListener{

    Context context;
    Preference toRestorePref;
    /**
     * Holds the most recently shown confirmation dialog. Each click replaces it.
     */
    AppDialog dialog;
    private Preference toBackupPref;
    private Preference resetPref;

    protected void onCreate(Bundle savedInstanceState) {
        // 使用自定义标题栏
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
        getPreferenceManager().setSharedPreferencesName("settings");
        addPreferencesFromResource(R.xml.settings_backup);
        //更新标题栏
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,  com.nd.hilauncherdev.R.layout.custom_title);
        HeaderView headerView = (HeaderView)findViewById(com.nd.hilauncherdev.R.id.headerview);
        headerView.setTitle(getResources().getString(com.nd.hilauncherdev.R.string.settings_backup_title));
        headerView.setGoBackListener(new BackupBackListener(BackupResetSettingsActivity.this));
        context = this;
        setupPreferences();
        // A cache color hint of 0 stops the list from painting a solid default color behind its
        // rows while scrolling.
        this.getListView().setCacheColorHint(0);
    }

    private void setupPreferences() {
        toBackupPref = findPreference("settings_backup_tobackup");
        toBackupPref.setTitle(String.format(getString(R.string.settings_backup_to_backup), getString(R.string.app_name)));
        toRestorePref = findPreference("settings_backup_torestore");
        resetPref = findPreference("settings_backup_reset");

        toBackupPref.setOnPreferenceClickListener(this);
        toRestorePref.setOnPreferenceClickListener(this);
        resetPref.setOnPreferenceClickListener(this);

        // A time of -1 means there is no backup, and the restore row keeps the enabled state from
        // the XML. Otherwise the summary is the last-backup label followed by the formatted date
        // of the stored time.
        long time = SettingsBackup.getBackupTime(this);
        if(time != -1){
            toRestorePref.setEnabled(true);
            StringBuilder backupTimeString = new StringBuilder();
            backupTimeString.append(getString(R.string.settings_backup_last_backup_time));
            backupTimeString.append(DateUtil.formatDate(new Date(time)));
            toRestorePref.setSummary(backupTimeString.toString());
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        String key = preference.getKey();
        if(key.equals("settings_backup_tobackup")){
            // Each dialog pairs its own confirm listener with a close listener. Backup uses
            // BackupConfirmListener with ResetDialogDismissListener, and restore and reset use
            // their own pairs.
            dialog = ViewFactory.createTitledDialog(BackupResetSettingsActivity.this, -1, getString(R.string.settings_backup_dialog_title_backup), String.format(getString(R.string.settings_backup_dialog_content_backup), getString(R.string.app_name)),
            new BackupConfirmListener(this), new ResetDialogDismissListener(this));
            dialog.show();
        } else if(key.equals("settings_backup_torestore")){
            dialog = ViewFactory.createTitledDialog(BackupResetSettingsActivity.this,-1,getString(R.string.settings_backup_dialog_title_restore),
                    String.format(getString(R.string.settings_backup_dialog_content_restore), getString(R.string.app_name)),
                    new RestoreConfirmListener(this),new ResetDialogCancelListener(this));
            dialog.show();
        } else if(key.equals("settings_backup_reset")){
            dialog = ViewFactory.createTitledDialog(BackupResetSettingsActivity.this, -1, getString(R.string.settings_backup_reset), String.format(getString(R.string.settings_backup_restore_yes_no), getString(R.string.app_name)),
                    new ResetConfirmListener(this), new ResetDialogCloseListener(this));
            dialog.show();
        }
        // Returning false leaves the click unconsumed, so PreferenceActivity's own tree-click
        // handling still runs.
        return false;
    }

    final void loadPluginDirs() {
        // Both plugin directories are scanned, each with its own callback bound to this activity.
        FileUtils.scanDir(AppContext.PLUGIN_DIR, new PluginDirCallback(this));
        FileUtils.scanDir(AppContext.WIDGET_PLUGIN_DIR, new WidgetPluginDirCallback(this));
    }
    
    final void refreshDrawer(){
    	AppDrawerDataManager.reload();
    }

    @Override
    protected boolean isValidFragment(String fragmentName) {
        // Returning false rejects every fragment name, so this activity cannot be launched to host
        // a fragment through intent extras.
        return false;
    }
}
