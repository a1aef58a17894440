/*
 * Starts a backup of the checked rows. With none checked it shows a toast. Otherwise it swaps the
 * bottom bar for the download progress area, collects the dataList items named in checkedPositions
 * and passes them to AppBackupManager.backupWithProgress, which draws progress in that area.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dalneno.android.launcher91.myphone.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class StartBackupClickListener implements View.OnClickListener {
    final BackupDataActivity activity;
    final AppBackupManager backupManager;


    StartBackupClickListener(BackupDataActivity activity, AppBackupManager backupManager) {
        this.activity = activity;
        this.backupManager = backupManager;
    }

    @Override
    public void onClick(View v) {
        if (activity.adapter.checkedPositions.size() <= 0) {
            Toast toast = Toast.makeText(activity, activity.getString(R.string.myhone_backup_select_nonething), Toast.LENGTH_SHORT);
            toast.show();
        } else {
            LinearLayout downloadRootView = (LinearLayout) activity.dataView.findViewById(R.id.main_download_layout);
            activity.container.setBottomBgVisibility(View.GONE);
            downloadRootView.setVisibility(View.VISIBLE);
            List selected = new ArrayList();
            Iterator iterator = activity.adapter.checkedPositions.iterator();
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                Integer position = (Integer) iterator.next();
                // The items come out in checkedPositions order, not in list order.
                selected.add(activity.dataList.get(position.intValue()));
            } while (true);
            backupManager.backupWithProgress(selected, downloadRootView);
            // Result code 10 is what the back, cancel and close listeners return when the screen
            // is closed.
            activity.pendingIndex = 10;
        }
    }
}
