/*
 * Leaves selection mode on the backup list: it empties selectedPositions, clears the all-selected
 * flag and edit mode on the container, then redraws the list so no row shows as selected.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.view.View;

class ClearSelectionClickListener implements View.OnClickListener {
    final BackupAppMainActivity activity;

    ClearSelectionClickListener(BackupAppMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.listAdapter.selectedPositions.clear();
        activity.allSelected = false;

        activity.container.setSelected(activity.allSelected);
        activity.listAdapter.selectionMode = false;
        activity.container.setEditerMode(activity.listAdapter.selectionMode);

        activity.listAdapter.notifyDataSetChanged();
    }
}
