/*
 * Flips the activity's select-all flag and rebuilds selectedPositions as either every index of
 * appList or none. It then sets the container view's selected state to match and redraws the list.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.view.View;

class SelectAllClickListener2 implements View.OnClickListener {
    final BackupAppMainActivity activity;

    SelectAllClickListener2(final BackupAppMainActivity backupappmainactivity) {
        activity = backupappmainactivity;
    }

    @Override
    public void onClick(View view) {
        activity.allSelected = !activity.allSelected;
        // Clearing first keeps duplicates out: after a select-all, the list holds each index
        // exactly once, for example 0, 1, 2 for three apps.
        activity.listAdapter.selectedPositions.clear();
        if (activity.allSelected) {
            for (int i = 0; i < activity.appList.size() ; i++)
            {
                activity.listAdapter.selectedPositions.add(new Integer(i));
            }
        }
        activity.container.setSelected(activity.allSelected);
        activity.listAdapter.notifyDataSetChanged();
    }
}
