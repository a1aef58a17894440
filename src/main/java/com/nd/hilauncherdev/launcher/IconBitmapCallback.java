/*
 * Applies an icon loaded asynchronously to an app shortcut: marks the AppInfo as using a custom
 * bitmap, shows it in the icon view, writes the item row through the content resolver, then
 * refreshes the view.
 */
package com.nd.hilauncherdev.launcher;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;

import com.nd.hilauncherdev.drawer.view.appmarket.image.IconCallback;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.IconMaskTextView;

final class IconBitmapCallback implements IconCallback {

    final AppInfo info;
    final IconMaskTextView iconView;
    final Launcher launcher;

    IconBitmapCallback(AppInfo info, IconMaskTextView iconView, Launcher launcher) {
        super();
        this.info = info;
        this.iconView = iconView;
        this.launcher = launcher;
    }

    @Override
    public void onIconLoaded(Bitmap icon, String url) {
        info.customIcon = true;
        info.iconBitmap = icon;
        // The resource reference is cleared so the item no longer points at a resource icon.
        info.shortcutIconResource = null;
        iconView.setIconBitmap(info.iconBitmap);

        ContentValues values = new ContentValues();
        ContentResolver cr = launcher.getContentResolver();
        info.fillValues(values);
        // Updates the item's row, found by itemId, with every value fillValues put into values.
        cr.update(LiveFolderConstants.getItemUri(info.itemId, false), values, null, null);

        if (iconView != null) {
            iconView.updateIconType();
            iconView.refreshUI();
        }
    }
}
