/*
 * Default behavior for item type 1 shortcuts. loadIcon schedules an IconLoadTask. The
 * package-private helpers here read icon columns from the item's database row and load shortcut
 * resource icons for that task.
 */
package com.nd.hilauncherdev.app.icon.provider.impl;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Handler;

import com.nd.hilauncherdev.kitset.util.BitmapUtil2;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.view.icon.behavior.impl.PlainIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDrawState;

public class DefaultIconProvider extends PlainIconBehavior {

    public DefaultIconProvider() {
    } 

    @Override
    public Bitmap loadIcon(IconDrawState icon, Object obj, Context context,
            Handler handler) {
        if (obj != null && obj instanceof AppInfo) {
            AppInfo appInfo = (AppInfo)obj;
            // Always returns null; a new IconLoadTask per call later fills AppInfo.iconBitmap and
            // messages the handler. Non-AppInfo objects schedule nothing.
            ThreadUtil2.execute(new IconLoadTask(this, context, appInfo, handler));
        }
        return null;
    }

    /**
     * Returns null when the cursor has no "defaultIcon" column, because getColumnIndexOrThrow then
     * throws IllegalArgumentException. The caller treats null as meaning no default icon has been
     * set.
     */
    byte[] getDefaultIconBlob(Cursor cursor) {
        byte[] result = null;
        try {
            result = cursor.getBlob(cursor.getColumnIndexOrThrow("defaultIcon"));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return result;
    }

    final int getIconType(Cursor cursor) {
        return cursor.getInt(cursor
                .getColumnIndexOrThrow("iconType"));
    }

    /**
     * Looks the resource up by name inside the owning package and passes the drawable through
     * BitmapUtil2.adjustIcon. Any failure, such as an unknown package, prints the stack trace and
     * yields null.
     */
    final Bitmap loadShortcutIcon(Context context, Intent.ShortcutIconResource iconResource) {
        Bitmap icon = null;
        try {
            // the resource
            Resources resources = context.getPackageManager().getResourcesForApplication(iconResource.packageName);
            // the id
            final int id = resources.getIdentifier(iconResource.resourceName, null, null);
            icon = BitmapUtil2.adjustIcon(resources.getDrawable(id), context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return icon;
    }

    /**
     * Follows the same rule as the default-icon blob: a missing "icon" column yields null.
     */
    final byte[] getIconBlob(Cursor cursor) {
        byte[] data = null;
        try {
            data = cursor.getBlob(cursor.getColumnIndexOrThrow("icon"));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return data;
    }
}
