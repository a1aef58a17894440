/*
 * Deletes the backup file of every selected row, removes those records from the activity's list,
 * clears the selection, and then sends message 0 to the activity's handler.
 */
package com.nd.hilauncherdev.myphone.backup;

import com.nd.hilauncherdev.myphone.backup.domain.BackupRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class DeleteSelectedRunnable implements Runnable {
    final BackupAppMainActivity activity;

    DeleteSelectedRunnable(final BackupAppMainActivity backupappmainactivity) {
        activity = backupappmainactivity;
    }

    @Override
    public void run() {
        List list = new ArrayList();
        // Positions are read against appList before anything is removed, so the indices stay valid
        // during the loop; removal happens once afterwards, by object.
        for (Iterator iterator = activity.listAdapter.selectedPositions.iterator(); iterator.hasNext();) {
            Integer position = (Integer)iterator.next();
            BackupRecord bRec = (BackupRecord)activity.appList.get(position.intValue());
            // Each record's file path is held in its appName field.
            File temp = new File(bRec.appName);
            temp.delete();
            list.add(bRec);
        }
        activity.appList.removeAll(list);
        activity.listAdapter.selectedPositions.clear();
        activity.handler.sendEmptyMessage(0);
    }
}
