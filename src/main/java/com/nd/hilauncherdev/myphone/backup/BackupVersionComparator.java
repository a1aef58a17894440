/*
 * Sorts BackupRecords in descending order of a number read from apkPath after its last character
 * is dropped.
 */
package com.nd.hilauncherdev.myphone.backup;

import com.nd.hilauncherdev.myphone.backup.domain.BackupRecord;

import java.util.Comparator;

class BackupVersionComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        return this.compareBySize((BackupRecord) lhs, (BackupRecord) rhs);
    }

    public int compareBySize(BackupRecord o1, BackupRecord o2) {
        String sizeText1 = o1.apkPath;
        String sizeText2 = o2.apkPath;
        // E.g. "12.50M" parses as 12.5. Non-numeric text throws NumberFormatException, and an
        // empty string throws StringIndexOutOfBoundsException.
        float size1 = Float.parseFloat(sizeText1.substring(0, sizeText1.length() - 1));
        float size2 = Float.parseFloat(sizeText2.substring(0, sizeText2.length() - 1));
        if (size1 > size2) {
            return -1;
        } else if (size1 < size2) {
            return 1;
        }
        return 0;
    }
}
