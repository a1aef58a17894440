/*
 * Declares one creation method per kind of top-menu item. MenuItemBuilder maps numeric type codes
 * to these calls and passes the code through as type. In DefaultMenuItemFactory, the methods that
 * take a Context read item data from a store and return null when none is available.
 */
package com.nd.hilauncherdev.menu.topmenu.factory;

import android.content.Context;

import com.nd.hilauncherdev.menu.topmenu.item.TypedMenuItem;

/**
 * 菜单项目对象创建工厂
 */
public interface MenuItemFactory {

    /**
     * DefaultMenuItemFactory stores closeAd as the item's adDisabled flag.
     */
    TypedMenuItem createToggleItem(int type, boolean closeAd);

    TypedMenuItem createAppItem(Context context, int type);

    TypedMenuItem createFolderItem(int type);

    TypedMenuItem createSettingItem(Context context, int type);

    TypedMenuItem createIconItem(int type);

    TypedMenuItem createBlankItem(int type);

    TypedMenuItem createNewsItem(Context context, int type);

    TypedMenuItem createWidgetItem(Context context, int type);

    TypedMenuItem createShortcutItem(int type);

    TypedMenuItem createMascotItem(Context context, int type);

    TypedMenuItem createLauncherItem(int type);

    TypedMenuItem createThemeItem(Context context, int type);

    TypedMenuItem createDistributeItem(Context context, int type);
}
