/*
 * Writes default-layout rows into the launcher favorites table. Each helper fills a ContentValues
 * with container, screen, cell span, title, itemType and intent, then inserts it. putCellSpan
 * supplies the cell fields, and every shortcut it is used for is 1x1. Workspace shortcuts use
 * container -100, while addIntentItem uses -101, the container FolderInfo.dissolve treats as the
 * dock.
 */
package com.nd.hilauncherdev.launcher.defaultlayout;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.launcher.LauncherConstants2;
import com.nd.hilauncherdev.launcher.LauncherProvider;
import com.nd.hilauncherdev.launcher.R;
import com.nd.hilauncherdev.theme.component.ThemeComponentResolver;

import java.net.URISyntaxException;

class ShortcutHelper {

    /**
     * The caller's values are extended in place, so any screen or cell columns it already holds go
     * into the row too. Returns false without inserting when intentStr is not a valid intent URI.
     */
    static boolean addIntentItem(Context context, SQLiteDatabase db, ContentValues values,
                              String intentStr, String packageName, String resName,
                              int iconId, int labelId) {
        Resources r = context.getResources();
        Intent intent;
        try {
            intent = Intent.parseUri(intentStr, 0);
        } catch (URISyntaxException e) {
            return false;
        }

        // setFlags replaces any flags carried in the URI, leaving only NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        values.put("intent", intent.toUri(0));
        values.put("title", r.getString(labelId));
        values.put("container", -101);
        // The item type follows the intent: the drawer-opening action gives 2026
        // (ItemInfo.TYPE_DRAWER), an intent with no component gives 2015, and any other intent
        // gives 1 (ItemInfo.TYPE_SHORTCUT).
        if ("com.nd.android.launcher91.OPEN_DRAWER".equals(intent.getAction())) {
        	values.put("itemType", 2026);
        }else if (intent.getComponent() == null) {
        	values.put("itemType", 2015);
        } else {
        	values.put("itemType", 1);
        }

        values.put("iconType", 0);
        values.put("iconPackage", packageName);
        values.put("iconResource", resName);

        // A nonzero iconId switches iconType to 1 and stores the drawable as bitmap bytes. If the
        // conversion yields null, the row keeps iconType 1 with only the package and resource
        // names.
        if (iconId != 0) {
            values.put("iconType", 1);

            Drawable d = r.getDrawable(iconId);
            Bitmap bitmapSource = BitmapUtils.drawableToBitmap(d, context);

            if (bitmapSource != null) {
                values.put("icon", BitmapUtils.bitmapToBytes(bitmapSource));
            }
        }

        db.insert(LauncherProvider.TABLE_FAVORITES, null, values);

        return true;
    }

    static void addComponentShortcut(Context context, SQLiteDatabase db,
                                      ComponentName cn, int modState, int x, int y) {
        // Insert a desktop shortcut for the component
        ContentValues values = new ContentValues();
        values.put("container", -100);
        values.put("screen", modState);
        putCellSpan(values, x, y, 1, 1);
        values.put("title", "");
        // Type 0 marks an application row whose intent launches the component.
        values.put("itemType", 0);
        Intent tmpIntent = PackageUtils.createLaunchIntent(cn);
        values.put("intent", tmpIntent.toUri(0));
        db.insert(LauncherProvider.TABLE_FAVORITES, null, values);
    }

    static void putCellSpan(ContentValues values, int cellX, int cellY, int spanX, int spanY) {
        values.put("cellX", cellX);
        values.put("cellY", cellY);
        values.put("spanX", spanX);
        values.put("spanY", spanY);
    }

    static void addLabeledShortcut(Context context, SQLiteDatabase db, int modState, int x, int y) {
        final String name = context.getText(R.string.musicactivity_name).toString();
        insertShortcut(context, db, x, y, name, LauncherConstants2.MUSIC_SHORTCUT_INTENT, modState);
    }

    /**
     * The given string goes into the intent column as it is, not through toUri, and the row gets
     * itemType 2012. Any insert exception is printed and swallowed.
     */
    private static void insertShortcut(Context context, SQLiteDatabase db, int cellX, int cellY, String title,
                                       String packName, int modState) {
        try {
            ContentValues values = new ContentValues();
            values.put("container", -100);
            values.put("screen", modState);
            putCellSpan(values, cellX, cellY, 1, 1);
            values.put("title", title);
            values.put("intent", packName);
            values.put("itemType", 2012);
            db.insert(LauncherProvider.TABLE_FAVORITES, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes cellY before cellX, the reverse of the other helpers.
     */
    static void addIntentShortcut(SQLiteDatabase db, int cellY, int cellX,
                                   Intent intent, String title, int modState) {
        ContentValues values = new ContentValues();
        values.put("container", -100);
        values.put("screen", modState);
        values.put("title", title);
        putCellSpan(values, cellX, cellY, 1, 1);
        values.put("itemType", 0);
        values.put("intent", intent.toUri(0));
        db.insert(LauncherProvider.TABLE_FAVORITES, null, values);
    }

    static Intent resolveComponentIntent(String key) {
        ComponentName cn = ThemeComponentResolver.getInstance().resolveComponent(key);
        // Null when the theme resolver has no component for the key.
        return cn == null ? null : PackageUtils.createLaunchIntent(cn);
    }
}
