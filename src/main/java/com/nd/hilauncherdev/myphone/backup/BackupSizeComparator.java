/*
 * Sorts BackupRecords by size, largest first; equal sizes compare as 0.
 */
package com.nd.hilauncherdev.myphone.backup;

import com.nd.hilauncherdev.myphone.backup.domain.BackupRecord;

import java.util.Comparator;

class BackupSizeComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        return this.compareBySize((BackupRecord) lhs, (BackupRecord) rhs);
    }

    public int compareBySize(BackupRecord o1, BackupRecord o2) {
        // E.g. sizes 5 and 3 give -1, which puts 5 before 3.
        return o1.size == o2.size ? 0 : (o1.size > o2.size ? -1 : 1);
    }
}
