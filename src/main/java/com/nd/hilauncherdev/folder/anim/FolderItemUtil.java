/*
 * Removes one occurrence of an app entry from a folder's item list in place and reports whether
 * anything was removed.
 */
package com.nd.hilauncherdev.folder.anim;

import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;

import java.util.List;

public class FolderItemUtil {

    public static boolean removeItem(List list, AppInfo paramItemInfo) {

        int paramItemFirstIndex;
        int paramItemLastIndex;
        int index;

        boolean originalRemoved = false;

        // Empty lists and absent items return false without touching the list.
        if (list.size() == 0) {

            return originalRemoved;
        }

        paramItemFirstIndex = list.indexOf(paramItemInfo);
        if (paramItemFirstIndex == -1) {

            return originalRemoved;
        }
        paramItemLastIndex = list.lastIndexOf(paramItemInfo);

        // When equals matches more than one element, the one removed is the first that also has
        // the same itemId and itemType; if none does, the list is left unchanged and false is
        // returned. With a single match it is removed directly.
        if (paramItemFirstIndex != paramItemLastIndex) {
            int itemIndex = -1;
            for (int i = 0; i < list.size(); ++i) {
                AppInfo tempParentItem = ((AppInfo) list.get(i));
                if (tempParentItem.equals(paramItemInfo) && tempParentItem.itemId == paramItemInfo.itemId && tempParentItem.itemType == paramItemInfo.itemType) {
                    itemIndex = i;
                    break;
                }
            }
            if (itemIndex != -1) {
                list.remove(itemIndex);
                originalRemoved = true;
            }
        } else {
            list.remove(paramItemFirstIndex);
            originalRemoved = true;
        }

        return originalRemoved;
    }

    public static boolean removeItemFromInfo(FolderInfo info,AppInfo paramItemInfo){

        return removeItem(info.items,paramItemInfo);
    }
}
