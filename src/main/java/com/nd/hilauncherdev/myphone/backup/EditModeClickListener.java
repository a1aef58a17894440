/*
 * Turns on selection mode in both the adapter and the container, then redraws the list so every
 * row is drawn in that mode.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.view.View;

class EditModeClickListener implements View.OnClickListener {
    final BackupAppMainActivity activity;

    EditModeClickListener(BackupAppMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.listAdapter.selectionMode = true;
        activity.container.setEditerMode(activity.listAdapter.selectionMode);

        activity.listAdapter.notifyDataSetChanged();
    }
}
