/*
 * Orders AppInfo items by ascending getPosition for SortItemsTask, casting both arguments and
 * returning the difference of their positions.
 */
package com.nd.hilauncherdev.folder.anim;

import com.nd.hilauncherdev.launcher.model2.AppInfo;

import java.util.Comparator;

class PositionComparator implements Comparator {
    final SortItemsTask sorter;

    PositionComparator(SortItemsTask sorttask) {
        sorter = sorttask;
    }

    @Override
    public int compare(Object obj, Object obj1) {
        return comparePosition((AppInfo) obj, (AppInfo) obj1);
    }

    public int comparePosition(AppInfo appInfo, AppInfo appInfo1) {
        return appInfo.getPosition() - appInfo1.getPosition();
    }
}
