/*
 * Recognises items from the source desktop's records that already match built-in desk types,
 * mapping widget ids and intent or title strings to DesktopConfig codes. It overrides
 * LayoutFiller's item hooks. isPlaceholder and isLauncherActivity do more than answer: they remove
 * the matched type from the inherited specialIds and typeOrder tables and may set targetScreen.
 * getPreferredScreen calls isPlaceholder, so it carries the same side effects, while getIntentCode
 * is a pure lookup.
 */
package com.nd.hilauncherdev.settings.assit.movedesk.deskmove;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.nd.hilauncherdev.settings.assit.movedesk.AppInfo;

import java.util.LinkedHashMap;
import java.util.Map;

public class ExtraItemFiller extends LayoutFiller {
    // 来源桌面插件的 appWidgetId 对应的插件类型
    private static final Map widgetTypes = new LinkedHashMap();
    // 来源桌面快捷项的 intent 或标题对应的类型
    private static final Map intentTypes = new LinkedHashMap();
    static {
        // The keys are boxed Integers, matching the Integer that ContentValues.getAsInteger
        // returns, so containsKey compares by value. For example, appWidgetId 0x0b maps to widget
        // type 2024.
        widgetTypes.put(0x06, 10000);
        widgetTypes.put(0x0a, 1007);
        widgetTypes.put(0x03, 2020);
        widgetTypes.put(0x05, 1000);
        widgetTypes.put(0x0b, 2024);

        // Intent keys are whole URI strings compared with equals, so any difference in flags or
        // extras means no match. The three resource-name keys are matched against the title column
        // instead.
        intentTypes.put("#Intent;action=com.miui.mihome2_ACTION_CLICK_ONE_X_ONE_WIDGET;launchFlags=0x10200000;i.shortcutId=4;end",
                DesktopConfig.TYPE_1001);
        intentTypes.put("#Intent;action=com.miui.mihome2_ACTION_CLICK_ONE_X_ONE_WIDGET;launchFlags=0x10200000;i.shortcutId=5;end",
                DesktopConfig.TYPE_8);
        intentTypes.put("#Intent;action=com.miui.mihome2_ACTION_CLICK_ONE_X_ONE_WIDGET;launchFlags=0x10200000;i.shortcutId=8;end",
                DesktopConfig.TYPE_1004);
        intentTypes.put("#Intent;action=android.intent.action.MAIN;category=android.intent.category.LAUNCHER;launchFlags=0x10200000;component=com.miui.mihome2/com.miui.home.main.ThemeManagerMainActivity;end",
                DesktopConfig.TYPE_104);
        intentTypes.put("com.miui.mihome2:string/toolbox_title", DesktopConfig.TYPE_1002);

        intentTypes.put("com.miui.mihome2:string/recommended_apps_title_Meipai", DesktopConfig.TYPE_16);
        intentTypes.put("com.miui.mihome2:string/recommended_apps_title_MiTalk", DesktopConfig.TYPE_17);
        intentTypes.put("#Intent;action=com.miui.mihome2_ACTION_CLICK_ONE_X_ONE_WIDGET;launchFlags=0x10200000;i.shortcutId=2;end",
                DesktopConfig.TYPE_103);
    }

    public ExtraItemFiller(Context context, AppInfo parent, SQLiteDatabase db) {
        super(context, parent, db);
    }

    @Override
    protected boolean isWidgetItem(ContentValues values) {
        // Only an itemType of "5" counts, which is also the itemType that
        // ShortcutValues.setIconType writes for icon-type items. A null values map is never a
        // widget.
        if (values != null) {
            if ("5".equals(values.getAsString("itemType"))) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean isPlaceholder(ContentValues values) {
        boolean found = false;

        if (isWidgetItem(values)) {
            // A widget whose appWidgetId has no mapping falls through and returns false without
            // changing any state.
            if (widgetTypes.containsKey(values.getAsInteger("appWidgetId"))) {
                int itemType = (Integer) widgetTypes.get(values.getAsInteger("appWidgetId"));
                // For the 10000 widget, the target screen becomes the one after the widget's own
                // screen, so screen 1 gives targetScreen 2. The screen column must be set, because
                // it is unboxed here.
                if (itemType == 10000) {
                    targetScreen = values.getAsInteger("screen") + 1;
                }

                if (specialIds.containsKey(itemType)) {
                    // 2019 and 2021 are handled as a pair: one found instance of either clears
                    // both specialIds entries.
                    if (2019 != itemType && 2021 != itemType) {
                        specialIds.remove(itemType);
                    } else {
                        specialIds.remove(2019);
                        specialIds.remove(2021);
                    }
                }
                // A source 2024 widget also clears TYPE_10001, because that code's resourceIds
                // entry points to the same 2024 widget.
                if (2024 == itemType && typeOrder.containsKey(DesktopConfig.TYPE_10001)) {
                    typeOrder.remove(DesktopConfig.TYPE_10001);
                }
                found = true;
            }
        }
        return found;
    }

    @Override
    protected int getPreferredScreen(ContentValues values) {
        // Returns the mapped widget type code for recognised widgets, or -1 for everything else.
        if (isPlaceholder(values)) {
            return (Integer) widgetTypes.get(values.getAsInteger("appWidgetId"));
        }
        return -1;
    }

    @Override
    protected boolean isLauncherActivity(ContentValues values) {
        boolean found = false;

        if (values != null) {
            // The intent column is checked first, and the title column is consulted only when the
            // intent has no entry. An item matching both therefore uses the intent's type.
            if (intentTypes.containsKey(values.getAsString("intent"))) {
                int itemType = (Integer) intentTypes.get(values.getAsString("intent"));
                if (typeOrder.containsKey(itemType)) {
                    typeOrder.remove(itemType);
                }
                found = true;
            } else if (intentTypes.containsKey(values.getAsString("title"))) {
                int itemType = (Integer) intentTypes.get(values.getAsString("title"));
                if (typeOrder.containsKey(itemType)) {
                    typeOrder.remove(itemType);
                }
                found = true;
            }
        }
        return found;
    }

    @Override
    protected int getIntentCode(ContentValues values) {
        // Uses the same lookup order as isLauncherActivity but leaves typeOrder untouched. Returns
        // -1 when values is null or nothing matches.
        int intentCode = -1;
        if (values != null) {
            if (intentTypes.containsKey(values.getAsString("intent"))) {
                intentCode = (Integer) intentTypes.get(values.getAsString("intent"));
            } else if (intentTypes.containsKey(values.getAsString("title"))) {
                intentCode = (Integer) intentTypes.get(values.getAsString("title"));
            }
        }
        return intentCode;
    }

    @Override
    protected boolean isSkippedTitle(String title) {
        boolean skipped = false;

        // The three titles are exactly the title keys in intentTypes. A null title is never
        // skipped.
        if (title != null) {
            if ("com.miui.mihome2:string/toolbox_title".equals(title)) {
                skipped = true;
            } else if ("com.miui.mihome2:string/recommended_apps_title_Meipai".equals(title)) {
                skipped = true;
            } else if ("com.miui.mihome2:string/recommended_apps_title_MiTalk".equals(title)) {
                skipped = true;
            }
        }

        return skipped;
    }
}
