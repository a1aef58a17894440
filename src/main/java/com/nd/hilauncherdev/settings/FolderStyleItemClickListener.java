package com.nd.hilauncherdev.settings;

import android.view.View;
import android.widget.AdapterView;

import com.nd.hilauncherdev.launcher.settings.preference.SettingsPreference;

/**
 * Folder style list row: stores the chosen style (its row position), shows its name as the
 * summary and closes the dialog.
 */
class FolderStyleItemClickListener implements AdapterView.OnItemClickListener {

    final IconAndFolderSettingsActivity activity;

    FolderStyleItemClickListener(IconAndFolderSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SettingsPreference.getInstance().setFolderStyle(activity, position);
        activity.folderStylePref.setSummary(activity.folderStyleNames[position]);
        activity.dialog.dismiss();
    }

}
