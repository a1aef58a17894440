/*
 * Orders AppInfo items by ascending screen value. For example, screens 2 and 5 give -3, so the
 * first item sorts earlier. Arguments that are not AppInfo cause a ClassCastException.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui.folder;

import java.util.Comparator;

import com.nd.hilauncherdev.launcher.model2.AppInfo;

/**
 * 图标根据屏幕排序
 */
public class IconOrderComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        return compareOrder((AppInfo) lhs, (AppInfo) rhs);
    }

    /**
     * 根据ScreenID进行排序
     * @return 小于为负，等于为0，大于为正
     */
    public int compareOrder(AppInfo lhs, AppInfo rhs) {
        return lhs.screen - rhs.screen;
    }
}
