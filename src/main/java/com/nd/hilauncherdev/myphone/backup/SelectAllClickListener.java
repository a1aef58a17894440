/*
 * Flips the all-selected state on the backup-data screen. checkedPositions is emptied and, when
 * selecting, refilled with every index of dataList; the container, the list and the title count
 * are then refreshed.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.view.View;

import com.dalneno.android.launcher91.myphone.R;

class SelectAllClickListener implements View.OnClickListener {
    final BackupDataActivity activity;

    SelectAllClickListener(BackupDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.allSelected = !activity.allSelected;
        activity.adapter.checkedPositions.clear();
        if (activity.allSelected) {
            for (int i = 0; i < activity.dataList.size(); i++) {
                activity.adapter.checkedPositions.add(i);
            }
        }
        activity.container.setSelected(activity.allSelected);
        activity.adapter.notifyDataSetChanged();
        // E.g. selecting all of 8 rows gives the title followed by "(8)"; clearing them gives
        // "(0)".
        activity.titleView.setText(activity.getString(R.string.myhone_backup_title) + "(" + activity.adapter.checkedPositions.size() + ")");

    }
}
