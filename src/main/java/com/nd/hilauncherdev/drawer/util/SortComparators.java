/*
 * Holds one shared instance of each folder-first comparator as a public constant, which gives code
 * outside this package access to the package-private classes; they hold no fields, so one instance
 * serves every caller.
 */
package com.nd.hilauncherdev.drawer.util;

import java.util.Comparator;

public class SortComparators {
    public static final Comparator FOLDER_FIRST_NAME_COMPARATOR = new FolderFirstNameComparator();
    public static final Comparator FOLDER_FIRST_INDEX_COMPARATOR = new FolderFirstIndexComparator();
    public static final Comparator FOLDER_FIRST_INDEX_DESC_COMPARATOR = new FolderFirstIndexDescComparator();
    public static final Comparator FOLDER_FIRST_METRIC_COMPARATOR = new FolderFirstMetricComparator();
    public static final Comparator FOLDER_FIRST_METRIC_DESC_COMPARATOR = new FolderFirstMetricDescComparator();
}
