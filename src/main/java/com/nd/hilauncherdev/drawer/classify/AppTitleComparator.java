/*
 * Orders AppItemInfo objects by their AppInfo title using StringCompareUtils;
 * AppClassifier.sortBuckets creates one for each bucket it sorts.
 */
package com.nd.hilauncherdev.drawer.classify;

import com.nd.hilauncherdev.kitset.util.StringCompareUtils;

import java.util.Comparator;

class AppTitleComparator implements Comparator {
    final AppClassifier owner;

    @Override
    public int compare(Object a, Object b) {
        return compareTitles((AppItemInfo) a, (AppItemInfo) b);
    }


    public int compareTitles(AppItemInfo a, AppItemInfo b) {
        // Each item must hold a non-null AppInfo whose title is a String, or the cast or field
        // access throws.
        String titleA = (String) (a.item.title);
        String titleB = (String) (b.item.title);

        return StringCompareUtils.compare(titleA, titleB);
    }


    AppTitleComparator(AppClassifier a) {
        super();
        owner = a;
    }
}
