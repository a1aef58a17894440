/*
 * Comparator that orders AppInfo items by getPosition, lowest first, using the difference of the
 * two positions; any other element type fails the cast. DrawerFolderTransition sorts folder items
 * with it.
 */
package com.nd.hilauncherdev.folder.anim;

import com.nd.hilauncherdev.launcher.model2.AppInfo;

import java.util.Comparator;

class PositionComparator2 implements Comparator {
    final DrawerFolderTransition outer;

    PositionComparator2(DrawerFolderTransition outer) {
        this.outer = outer;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareByPosition((AppInfo) obj1, (AppInfo) obj2);
    }

    public int compareByPosition(AppInfo lhs, AppInfo rhs) {
        return lhs.getPosition() - rhs.getPosition();
    }
}
