/*
 * Orders drawer items so folders come first, sorted by title, and the remaining apps follow by
 * updateTime in the order CompareUtil.compare gives.
 */
package com.nd.hilauncherdev.drawer.util;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;
import com.nd.hilauncherdev.kitset.util.CompareUtil;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;

import java.util.Comparator;

/**
 * 文件夹放在前面, 其余按updateTime排序
 */
class FolderFirstIndexComparator implements Comparator {

    @Override
    public int compare(Object arg0, Object arg1) {
        // Both arguments must be SlidingItem, or these casts throw ClassCastException.
        SlidingItem item1 = (SlidingItem) arg0;
        SlidingItem item2 = (SlidingItem) arg1;
        return compareItems(item1, item2);
    }

    public int compareItems(SlidingItem item1, SlidingItem item2) {
        // Items reporting isFolder() must be FolderInfo for these casts to hold.
        if (item1.isFolder() && item2.isFolder()) {
            FolderInfo folder1 = (FolderInfo) item1;
            FolderInfo folder2 = (FolderInfo) item2;
            return CompareUtil.compare(folder1.title.toString(),
                    folder2.title.toString());
        }

        // A folder against a non-folder gives -1 (e.g. folder "Work" vs any app), so every folder
        // sorts ahead of every app.
        if (item1.isFolder())
            return -1;

        if (item2.isFolder())
            return 1;

        if (item1 instanceof AppInfo && item2 instanceof AppInfo) {
            AppInfo left = (AppInfo) item1;
            AppInfo right = (AppInfo) item2;
            return CompareUtil.compare(left.updateTime, right.updateTime);
        }

        // Two non-folders that are not both AppInfo compare as equal, keeping their relative order
        // in a stable sort.
        return 0;
    }
}
