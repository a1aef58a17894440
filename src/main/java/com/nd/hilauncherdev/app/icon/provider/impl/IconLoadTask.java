/*
 * Background job that fills in a shortcut's icon from its row in the launcher database. run
 * queries the item URI for info.itemId. It then calls setBlobIcon when the row has a defaultIcon
 * blob, or setFallbackIcon when it does not. Each path decodes or loads a bitmap, adjusts it when
 * IconUtils.isFeatureEnabled, stores it in info.iconBitmap and sends message 0 to the handler. The
 * cursor is closed in finally, whatever happens.
 */
package com.nd.hilauncherdev.app.icon.provider.impl;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Handler;

import com.nd.hilauncherdev.app.icon.provider.util.IconUtils;
import com.nd.hilauncherdev.kitset.util.BitmapUtil2;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.DrawableUtil;
import com.nd.hilauncherdev.launcher.LiveFolderConstants;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

import java.util.Arrays;

class IconLoadTask implements Runnable {

    final DefaultIconProvider provider;

    final Context context;

    final AppInfo info;

    final Handler handler;

    IconLoadTask(DefaultIconProvider provider, Context context, AppInfo info, Handler handler) {
        this.provider = provider;
        this.context = context;
        this.info = info;
        this.handler = handler;
    }

    @Override
    public void run() {
        final ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            // Only the first row is used. An empty result leaves the icon untouched and sends no
            // message.
            cursor = resolver.query(
                    LiveFolderConstants.getItemUri(info.itemId, false),
                    null, null, null, null);
            if (cursor.moveToFirst()) {
                byte[] data = provider.getDefaultIconBlob(cursor);

                if (null == data) { // 没被设置过则更新默认图标
                    setFallbackIcon(cursor);
                } else { // 重置图标
                    setBlobIcon(cursor, data);
                }
            }

        } catch (Exception e) {
            // Any exception, including one from getColumnIndexOrThrow in a helper, ends the task
            // after printing, and the handler is not notified.
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    /**
     * Chooses between the stored icon blob and the default blob. A present icon blob is decoded
     * and shown, and it is adjusted only when its bytes equal the default bytes. With no icon
     * blob, the default bytes are decoded and adjusted when the feature is on. Both branches
     * notify the handler, even if decoding yields null.
     */
    private void setBlobIcon(Cursor cursor, byte[] imageByteArray) {
        Bitmap blob = null;

        byte[] data = provider.getIconBlob(cursor);
        if (null != data) { // 图标数据非空
            blob = BitmapUtils.decode(data);
            // Arrays.equals compares content, so identical bytes in both columns count as the
            // default icon.
            if (Arrays.equals(data, imageByteArray)) {
                if (IconUtils.isFeatureEnabled(context)) {
                    // 图片处理
                    blob = BitmapUtil2.adjustIcon(blob, context);
                }
            }
            info.iconBitmap = blob;
            // 通知更新
            handler.sendEmptyMessage(0);
        } else { // 图标数据为空
            blob = BitmapUtils.decode(imageByteArray);
            if (IconUtils.isFeatureEnabled(context)) {
                // 图片处理
                blob = BitmapUtil2.adjustIcon(blob, context);
            }
            info.iconBitmap = blob;
            // 通知更新
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * iconType 0 loads from a resource, and the AppInfo's shortcutIconResource wins over the row's
     * package and resource columns. Any other iconType decodes the row's icon blob. When no bitmap
     * is produced, nothing is stored and no message is sent.
     */
    private void setFallbackIcon(Cursor cursor) {
        final int iconType = provider.getIconType(cursor);
        Bitmap icon = null;
        switch (iconType) {
            case 0:
                if (info.shortcutIconResource != null) {
                    icon = provider.loadShortcutIcon(context, info.shortcutIconResource);
                } else {
                    icon = loadPackageIcon(cursor);
                }
                break;
            default:
                final byte[] data = provider.getIconBlob(cursor);
                if (data != null) {
                    icon = BitmapUtils.decode(data);
                }
                break;
        }
        if (icon != null) {
            if (IconUtils.isFeatureEnabled(context)) {
                icon = BitmapUtil2.adjustIcon(icon, context);
            }
            info.iconBitmap = icon;
            // 通知更新
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Reads iconPackage and iconResource from the row and looks the drawable up by name in that
     * package, converting it with DrawableUtil.toBitmap. Any failure prints the stack trace and
     * returns null.
     */
    private Bitmap loadPackageIcon(Cursor cursor) {
        Bitmap result = null;
        String packageName = cursor.getString(cursor
                .getColumnIndexOrThrow("iconPackage"));
        String resourceName = cursor.getString(cursor
                .getColumnIndexOrThrow("iconResource"));
        PackageManager packageManager = context.getPackageManager();

        try {
            Resources resources = packageManager.getResourcesForApplication(packageName);
            if (resources != null) {
                final int id = resources.getIdentifier(resourceName, null, null);
                result = DrawableUtil.toBitmap(resources.getDrawable(id), context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
