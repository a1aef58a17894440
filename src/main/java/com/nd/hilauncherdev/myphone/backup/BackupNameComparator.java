/*
 * Orders BackupRecords by package name with the default locale's Collator, so the order follows
 * that locale's rules rather than raw character codes.
 */
package com.nd.hilauncherdev.myphone.backup;

import com.nd.hilauncherdev.myphone.backup.domain.BackupRecord;

import java.text.Collator;
import java.util.Comparator;

class BackupNameComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        return this.compareByName((BackupRecord) lhs, (BackupRecord) rhs);
    }

    public int compareByName(BackupRecord o1, BackupRecord o2) {
        Collator collator = Collator.getInstance();
        return collator.compare(o1.packageName, o2.packageName);
    }
}
