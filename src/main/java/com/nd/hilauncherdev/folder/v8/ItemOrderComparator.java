/*
 * Orders AppInfo items by ascending screen value, and equal screens compare as 0. compare casts
 * both arguments to AppInfo, so any other type throws ClassCastException.
 */
package com.nd.hilauncherdev.folder.v8;

import com.nd.hilauncherdev.launcher.model2.AppInfo;

import java.util.Comparator;

class ItemOrderComparator implements Comparator {

    final FolderV8ItemPagerView itemPagerView;

    ItemOrderComparator(FolderV8ItemPagerView share) {
        this.itemPagerView = share;
    }

    @Override
    public int compare(Object o, Object o1) {
        return compareItems((AppInfo)o, (AppInfo)o1);
    }

    public int compareItems(AppInfo firstApp, AppInfo secondApp) {
        if (firstApp.screen > secondApp.screen) return 1;
        else if (firstApp.screen < secondApp.screen) return -1;
        return 0;
    }
}
