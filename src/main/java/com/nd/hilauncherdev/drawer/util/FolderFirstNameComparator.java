/*
 * Orders drawer items with folders first and apps after, each group sorted by its title text
 * through CompareUtil.compare.
 */
package com.nd.hilauncherdev.drawer.util;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;
import com.nd.hilauncherdev.kitset.util.CompareUtil;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;

import java.util.Comparator;

/**
 * 文件夹放在前面, 其余按名字排序
 */
class FolderFirstNameComparator implements Comparator {
    
    @Override
    public int compare(Object arg0, Object arg1) {
        // Callers must pass SlidingItem objects; the casts throw otherwise.
        SlidingItem item1 = (SlidingItem) arg0;
        SlidingItem item2 = (SlidingItem) arg1;
        return compareItems(item1, item2);
    }
    
    public int compareItems(SlidingItem item1, SlidingItem item2) {
        if (item1.isFolder() && item2.isFolder()) {
            FolderInfo folder1 = (FolderInfo) item1;
            FolderInfo folder2 = (FolderInfo) item2;
            // Titles are converted with toString(), so a null title throws NullPointerException.
            return CompareUtil.compare(folder1.title.toString(),
                    folder2.title.toString());
        }

        // Folder vs app returns -1 and app vs folder returns 1, keeping folders ahead.
        if (item1.isFolder())
            return -1;

        if (item2.isFolder())
            return 1;

        // Non-folders reaching here must be AppInfo for the casts to hold.
        AppInfo left = (AppInfo) item1;
        AppInfo right = (AppInfo) item2;
        return CompareUtil.compare(left.title.toString(),
                right.title.toString());
    }
    
}
