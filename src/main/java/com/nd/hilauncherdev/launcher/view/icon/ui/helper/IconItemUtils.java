/*
 * Static helpers for icon items: cast checks, theme lookups by intent or intent URI, visibility
 * tests, and resolveIcon, which delegates to the icon factory currently held by DrawFactoryHolder.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui.helper;

import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.view.icon.behavior.BaseIconBehavior;
import com.nd.hilauncherdev.theme.component.ThemeComponentResolver;

public class IconItemUtils {

    /**
     * Returns null both for null and for objects that are not AppInfo, so callers need only one
     * null check.
     */
    public static AppInfo asItemInfo(Object obj) {
        if (obj == null) {
            return null;
        }

        if (!(obj instanceof AppInfo)) {
            return null;
        }

        AppInfo itemInfo = (AppInfo) obj;

        return itemInfo;
    }

    public static boolean hasThemeIcon(AppInfo itemInfo) {
        if (itemInfo == null)
            return false;
        // Counts any non-null path as a theme icon, including an empty string, unlike IconFactory,
        // which also rejects empty paths.
        return ThemeComponentResolver.getInstance().getThemeIconPath(itemInfo.intent) != null;
    }


    public static boolean hasThemeUri(AppInfo itemInfo) {
        if (itemInfo == null || itemInfo.intent == null)
            return false;
        if (1 == itemInfo.itemType) {
            // Only itemType 1 items are looked up by theme URI; the intent is serialized with
            // toUri(0) for the lookup.
            return ThemeComponentResolver.getThemeByUri(itemInfo.intent.toUri(0)) != null;
        } else
            return false;
    }

    public static BaseIconBehavior resolveIcon(Object customData) {
        return DrawFactoryHolder.getInstance().getIconFactory().createIcon(customData);
    }

    public static boolean isVisibleItem(AppInfo appInfo) {
        // Visible only when the item is non-null, has no custom icon and is flagged visible in the
        // launcher.
        return appInfo != null && !appInfo.customIcon && appInfo.visibleInLauncher;
    }
}
