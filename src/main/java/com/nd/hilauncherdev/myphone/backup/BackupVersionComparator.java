package com.nd.hilauncherdev.myphone.backup;

import com.nd.hilauncherdev.myphone.backup.domain.BackupRecord;

import java.util.Comparator;

/**
 * Sorts largest first by the number in apkPath with its last character dropped.
 */
class BackupVersionComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        return this.compareByVersion((BackupRecord) lhs, (BackupRecord) rhs);
    }

    public int compareByVersion(BackupRecord o1, BackupRecord o2) {
        String str1 = o1.apkPath;
        String str2 = o2.apkPath;
        // For example, "12.34M" parses as 12.34. A non-numeric rest throws NumberFormatException.
        float f1 = Float.parseFloat(str1.substring(0, str1.length() - 1));
        float f2 = Float.parseFloat(str2.substring(0, str2.length() - 1));
        if (f1 > f2) {
            return -1;
        } else if (f1 < f2) {
            return 1;
        }
        return 0;
    }
}
