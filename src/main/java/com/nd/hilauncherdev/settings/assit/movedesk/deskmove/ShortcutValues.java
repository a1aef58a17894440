/*
 * Static helpers that rewrite a desk item's ContentValues so it becomes a given built-in shortcut,
 * widget, icon item or folder. applyItem is the entry point: it chooses a branch by the numeric
 * range of the DesktopConfig code and delegates to putWidgetValues, setIconType or
 * putShortcutIntent. setIconType may in turn build a folder through addAppShortcuts or
 * addThemeShortcuts. applyItem returns 1 when it wrote values, 2 when a component shortcut could
 * not be resolved, and -1 when the code has no table entry. extractComponent and placeCell are
 * standalone string and cell utilities.
 */
package com.nd.hilauncherdev.settings.assit.movedesk.deskmove;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.app.icon.provider.util.IconUtils;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.LauncherAppFacade;
import com.nd.hilauncherdev.launcher.LauncherConstants2;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.settings.assit.movedesk.DeskItem;
import com.nd.hilauncherdev.theme.component.ThemeComponentResolver;
import com.nd.hilauncherdev.theme.info.ThemeResourceKeys;

import java.net.URISyntaxException;
import java.util.ArrayList;

public class ShortcutValues {
    /**
     * Writes nothing when the type has no widgetSpecs entry. Otherwise the item becomes a
     * container -100 widget of this app's own package, with appWidgetId -1 and itemType equal to
     * the widget type.
     */
    public static void putWidgetValues(DeskItem item, int type) {
        ContentValues values = item.values;
        Object[] spec = (Object[]) DesktopConfig.widgetSpecs.get(type);
        if (spec != null) {
            values.put("itemType", type);
            values.put("container", -100);
            values.put("appWidgetId", -1);
            values.put("iconPackage", LauncherImageUtil.getApplicationContext().getPackageName());

            // Type 10000 keeps the item's existing spans and only picks the 4x2 or 4x1 resource
            // name from spanY, so spanY must already be set. Every other type takes spanX and
            // spanY from its spec.
            if (type == 10000) {
                if (values.getAsInteger("spanY") == 2) {
                    values.put("iconResource", "iweather_widget_panda_4x2");
                } else {
                    values.put("iconResource", "iweather_widget_panda_4x1");
                }
            } else {
                values.put("spanX", (Integer) spec[1]);
                values.put("spanY", (Integer) spec[2]);
                values.put("iconResource", (String) spec[0]);
            }
        }
    }

    public static int applyItem(Context context, DeskItem item, int type) {
        // The branches are tested in order using integer division, so 104 is caught by the first
        // branch and 1003 by the second, before the catch-all check for type > 50 is reached.
        int state = -1;
        ContentValues values = item.values;

        // For codes 100–199, builds an explicit intent to a class in this app, formats its
        // component with FORMAT_SHORTCUT_INTENT, and stores the title, that intent string and
        // itemType 2012.
        if (type / 100 == 1) {
            if (DesktopConfig.shortcutSpecs.containsKey(type)) {
                Object[] spec = (Object[]) DesktopConfig.shortcutSpecs.get(type);
                AppInfo appInfo = new AppInfo();
                appInfo.iconBitmap = IconUtils.loadIcon(appInfo, null, "com_nd_hilauncherdev_safecenter_safecenteractivity");
                appInfo.title = context.getText((Integer) spec[0]);
                appInfo.intent = new Intent();
                appInfo.intent.setClassName(context, (String) spec[1]);
                appInfo.componentName = appInfo.intent.getComponent();
                appInfo.itemType = 2012;

                // Example: package p and class p.A give
                // "#Intent;launchFlags=0x10000000;component=p/p.A;end".
                final String str = String.format(DesktopConfig.FORMAT_SHORTCUT_INTENT, appInfo.componentName.getPackageName(), appInfo.componentName.getClassName());
                values.put("title", (String) appInfo.title);
                values.put("intent", str);
                values.put("itemType", appInfo.itemType);
                state = 1;
            }
        } else if (type / 1000 == 1) {
            if (DesktopConfig.resourceIds.containsKey(type)) {
                setIconType(context, item, (Integer) DesktopConfig.resourceIds.get(type));
                state = 1;
            }
        } else if (type / 10000 == 1) {
            if (DesktopConfig.resourceIds.containsKey(type)) {
                putWidgetValues(item, (Integer) DesktopConfig.resourceIds.get(type));
                state = 1;
            }
        } else if (type > 50) {
            if (DesktopConfig.shortcutSpecs.containsKey(type)) {
                Object[] spec = (Object[]) DesktopConfig.shortcutSpecs.get(type);
                state = putShortcutIntent(context, item, (String) spec[0]) ? 1 : 2;
            }
        } else {
            // For codes of 50 and below, the resourceIds value is a string resource whose text is
            // given to LauncherAppFacade.findItem. The favorite's title, intent URI, itemType and
            // icon resource are copied, with iconType 0.
            if (DesktopConfig.resourceIds.containsKey(type)) {
                AppInfo favorite = LauncherAppFacade.findItem(
                        context, context.getString((Integer) DesktopConfig.resourceIds.get(type)));
                values.put("title", favorite.title.toString());
                values.put("intent", favorite.intent != null ? favorite.intent.toUri(0) : null);
                values.put("itemType", favorite.itemType);
                values.put("iconType", 0);

                if (favorite.shortcutIconResource != null) {
                    values.put("iconPackage", favorite.shortcutIconResource.packageName);
                    values.put("iconResource", favorite.shortcutIconResource.resourceName);
                }
                state = 1;
            }
        }
        return state;
    }

    /**
     * Turns the item into an itemType 2 entry with a formatted title, then appends one child row
     * to extraValues for each LauncherConstants2.appTitleResIds entry, copying that favorite's
     * fields.
     */
    public static void addAppShortcuts(Context context, DeskItem item) {
        try {
            ContentValues values = item.values;
            values.put("container", -100);
            values.put("title", String.format(context.getString(2131296603), context.getString(2131297904)));
            values.put("itemType", 2);
            if (null == item.extraValues)
                item.extraValues = new ArrayList<ContentValues>();
            for (int i = 0; i < LauncherConstants2.appTitleResIds.length; i++) {
                AppInfo favorite = LauncherAppFacade.findItem(context, context.getString(LauncherConstants2.appTitleResIds[i]));
                ContentValues values2 = new ContentValues();
                // Children are offset by the array length: with 3 titles, their screen values are
                // 3, 4 and 5.
                values2.put("screen", LauncherConstants2.appTitleResIds.length + i);
                LauncherConstants2.setCellBounds(values2, 1, 1, 1, 1);
                values2.put("title", favorite.title.toString());
                values2.put("intent", favorite.intent != null ? favorite.intent.toUri(0) : null);
                values2.put("itemType", favorite.itemType);
                values2.put("iconType", 0);
                if (favorite.shortcutIconResource != null) {
                    values2.put("iconPackage", favorite.shortcutIconResource.packageName);
                    values2.put("iconResource", favorite.shortcutIconResource.resourceName);
                }
                item.extraValues.add(values2);
            }
        } catch (Exception e) {
            // Any exception is only printed, so fields and children written before the failure
            // remain on the item.
            e.printStackTrace();
        }
    }

    /**
     * Follows the same folder pattern as addAppShortcuts, but children get screen 0, 1 and so on
     * and empty titles. Each child launches the component that ThemeComponentResolver returns for
     * the matching ThemeResourceKeys.defaultAppComponents entry.
     */
    public static void addThemeShortcuts(Context context, DeskItem item) {
        try {
            ContentValues values = item.values;
            values.put("container", -100);
            values.put("title", context.getText(2131296626).toString());
            values.put("itemType", 2);
            if (null == item.extraValues)
                item.extraValues = new ArrayList<ContentValues>();
            for (int i = 0; i < ThemeResourceKeys.defaultAppComponents.length; i++) {
                ContentValues values2 = new ContentValues();
                values2.put("screen", i);
                LauncherConstants2.setCellBounds(values2, 1, 1, 1, 1);
                values2.put("title", "");
                values2.put("itemType", 0);
                values2.put("intent", PackageUtils.createLaunchIntent(
                        ThemeComponentResolver.getInstance().resolveComponent(ThemeResourceKeys.defaultAppComponents[i])
                ).toUri(0));
                item.extraValues.add(values2);
            }
        } catch (Exception e) {
            // A failure ends the loop but keeps the rows already added and the folder fields
            // already written.
            e.printStackTrace();
        }
    }

    /**
     * Writes title "" and itemType 0 even when it returns false. The intent column is set only
     * when the built launch URI parses back with a component, and a URISyntaxException counts as
     * having no component.
     */
    public static boolean putShortcutIntent(Context context, DeskItem item, String component) {
        boolean state;
        ContentValues values = item.values;

        values.put("title", "");
        values.put("itemType", 0);
        final String str = PackageUtils.createLaunchIntent(ThemeComponentResolver.getInstance().resolveComponent(component)).toUri(0);
        boolean exists = false;
        try {
            if (null != Intent.parseUri(str, 0).getComponent()) {
                exists = true;
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        if (exists) {
            values.put("intent", str);
            state = true;
        } else {
            state = false;
        }

        return state;
    }

    /**
     * The argument is compared against icon-type codes, not item types. The three ItemInfo icon
     * types produce an itemType 5 item, 1002 and 1005 build folders, and any other value changes
     * only appWidgetId.
     */
    public static void setIconType(Context context, DeskItem item, int itemType) {
        ContentValues values = item.values;

        if (itemType == ItemInfo.ICON_TYPE_1) {
            values.put("iconType", ItemInfo.ICON_TYPE_1);
            values.put("itemType", 5);
        } else if (itemType == ItemInfo.ICON_TYPE_2) {
            values.put("iconType", ItemInfo.ICON_TYPE_2);
            values.put("itemType", 5);
        } else if (itemType == ItemInfo.ICON_TYPE_3) {
            values.put("iconType", ItemInfo.ICON_TYPE_3);
            values.put("itemType", 5);
        } else if (itemType == 1002) {
            addAppShortcuts(context, item);
        } else if (itemType == 1005) {
            addThemeShortcuts(context, item);
        }
        // appWidgetId is reset to -1 in every case, including unmatched values.
        values.put("appWidgetId", -1);
    }

    /**
     * Returns the text from "component=" (inclusive) up to ";end" (exclusive); for example,
     * "#Intent;component=a/b;end" gives "component=a/b". Returns null when either marker is
     * absent.
     */
    public static String extractComponent(String orig) {
        int start = orig.indexOf("component=");
        int end = orig.indexOf(";end");

        if (start != -1 && end != -1) {
            return orig.substring(start, end);
        }
        return null;
    }

    /**
     * Re-applies the item's own cellX, cellY, spanX and spanY through
     * LauncherConstants2.setCellBounds. A null values map is ignored.
     */
    public static void placeCell(ContentValues values) {
        if (values != null) {
            LauncherConstants2.setCellBounds(values, values.getAsInteger("cellX"),
                    values.getAsInteger("cellY"), values.getAsInteger("spanX"), values.getAsInteger("spanY"));
        }
    }
}
