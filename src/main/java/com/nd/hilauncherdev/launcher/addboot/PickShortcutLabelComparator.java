/*
 * Sorts ResolveInfo entries by activity label for the shortcut picker, in the same way
 * ActivityLabelComparator does.
 */
package com.nd.hilauncherdev.launcher.addboot;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.Comparator;

class PickShortcutLabelComparator implements Comparator {
    final PickShortcutActivity activity;
    final PackageManager packageManager;

    PickShortcutLabelComparator(PickShortcutActivity activity, PackageManager packageManager) {
        this.activity = activity;
        this.packageManager = packageManager;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareLabels((ResolveInfo) o1, (ResolveInfo) o2);
    }

    /**
     * Labels are reloaded through the package manager on every comparison. The comparison is
     * case-sensitive, so uppercase labels sort before lowercase ones.
     */
    public int compareLabels(ResolveInfo o1, ResolveInfo o2) {
        String label1 = o1.activityInfo.loadLabel(packageManager).toString();
        String label2 = o2.activityInfo.loadLabel(packageManager).toString();
        return label1.compareTo(label2);
    }
}
