/*
 * Orders ResolveInfo entries by the activity labels loaded through the PackageManager;
 * getShortcutItems sorts the create-shortcut activities with it.
 */
package com.nd.hilauncherdev.launcher.addboot;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.Comparator;

final class ActivityLabelComparator implements Comparator {
    final PackageManager packageManager;

    ActivityLabelComparator(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareLabels((ResolveInfo) o1, (ResolveInfo) o2);
    }

    public int compareLabels(ResolveInfo o1, ResolveInfo o2) {
        // Both labels are loaded again on every comparison. String.compareTo is case-sensitive, so
        // "Zoo" sorts before "apple".
        String label1 = o1.activityInfo.loadLabel(packageManager).toString();
        String label2 = o2.activityInfo.loadLabel(packageManager).toString();
        return label1.compareTo(label2);
    }
}
