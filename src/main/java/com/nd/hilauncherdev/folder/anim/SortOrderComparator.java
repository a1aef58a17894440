/*
 * Comparator that orders AppInfo items by their screen field, ascending, by subtraction; elements
 * must be AppInfo or the cast throws.
 */
package com.nd.hilauncherdev.folder.anim;

import com.nd.hilauncherdev.launcher.model2.AppInfo;

import java.util.Comparator;

public class SortOrderComparator implements Comparator {

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareByScreen((AppInfo) obj1, (AppInfo) obj2);
    }

    public int compareByScreen(AppInfo lhs, AppInfo rhs) {
        return lhs.screen - rhs.screen;
    }

}
