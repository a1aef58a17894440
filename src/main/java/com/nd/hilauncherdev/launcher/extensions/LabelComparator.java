/*
 * Orders AppItemInfo entries by activity label, loading both labels from the PackageManager on
 * each comparison and comparing them with StringCompareUtil. AppGroupClassifier.sortGroups builds
 * a new instance for each bucket it sorts.
 */
package com.nd.hilauncherdev.launcher.extensions;

import android.content.pm.PackageManager;

import com.nd.hilauncherdev.drawer.classify.AppItemInfo;
import com.nd.hilauncherdev.kitset.util.StringCompareUtil;

import java.util.Comparator;

class LabelComparator implements Comparator {
    final AppGroupClassifier owner;
    final PackageManager packageManager;

    LabelComparator(AppGroupClassifier owner, PackageManager packageManager) {
        this.owner = owner;
        this.packageManager = packageManager;
    }

    @Override
    public int compare(Object firstObj, Object nextObj) {
        return compareLabels((AppItemInfo) firstObj, (AppItemInfo) nextObj);
    }

    public int compareLabels(AppItemInfo first, AppItemInfo second) {
        // loadLabel may return any CharSequence, so it is converted to a String.
        String lhs = first.resolveInfo.activityInfo.loadLabel(this.packageManager).toString();
        String rhs = second.resolveInfo.activityInfo.loadLabel(this.packageManager).toString();
        return StringCompareUtil.compare(lhs, rhs);
    }
}
