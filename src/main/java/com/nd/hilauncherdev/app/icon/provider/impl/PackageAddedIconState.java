/*
 * Icon behavior for an item shown before its package is installed. Loading returns no bitmap,
 * marks the icon non-interactive and starts IconLoadTask2 in the background, which falls back to
 * the default icon when the intent cannot resolve. When a package-added broadcast names the item's
 * package, the item is rewritten in place as an application entry and saved, and the view is
 * refreshed.
 */
package com.nd.hilauncherdev.app.icon.provider.impl;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;

import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.model.BaseLauncherModel;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.view.icon.behavior.BaseIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDrawState;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;

public class PackageAddedIconState extends BaseIconBehavior {

    private static PackageAddedIconState instance;

    private PackageAddedIconState() {

    }

    public static PackageAddedIconState getInstance() {
        if (instance == null) {
            instance = new PackageAddedIconState();
        }
        return instance;
    }

    @Override
    public IntentFilter[] getIntentFilters(LauncherIconView iconView) {
        // Both branches return the base filters unchanged; no extra action is added here.
        IntentFilter[] filters = super.getIntentFilters(iconView);
        if (filters == emptyFilters) {
            return emptyFilters;
        }
        return filters;
    }

    @Override
    public boolean onReceiveBroadcast(Context context, Intent intent, LauncherIconView iconView) {
        // Returns true when the base handled the broadcast or when this method converted the item;
        // every other path returns false.
        boolean handled = super.onReceiveBroadcast(context, intent, iconView);
        if (!handled) {
            if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                Uri uri = intent.getData();
                String packageName = uri.getSchemeSpecificPart();
                // An added-package broadcast with an empty package name is ignored.
                if (StringUtils.isEmpty((CharSequence) packageName)) {
                    return false;
                }
                AppInfo info = iconView.getAppInfo();
                // Package names are compared case-insensitively against the bound item's
                // component; broadcasts for other packages return false.
                if (info != null && info.componentName != null
                        && packageName.equalsIgnoreCase(info.componentName.getPackageName())) {
                    // 转换成应用
                    Intent launchIntent = PackageUtils.getLaunchIntent(LauncherConstants.getApplicationContext(), packageName);
                    // The view's tag object is the one rewritten and saved. Its intent becomes the
                    // launch intent, its item type becomes 0 and its component is taken from the
                    // old intent, and every stored icon source is cleared.
                    AppInfo newAppInfo = (AppInfo) iconView.getTag();
                    newAppInfo.intent = launchIntent;
                    newAppInfo.itemType = 0;
                    newAppInfo.componentName = info.intent.getComponent();
                    newAppInfo.iconBitmap = null;
                    newAppInfo.shortcutIconResource = null;
                    newAppInfo.customIcon = false;
                    // Clears the persisted icon for this item id before the rest of the item is
                    // saved; afterwards the view re-reads its icon type, refreshes and redraws.
                    LauncherModel.updateIcon(context, newAppInfo.itemId, (Bitmap) null);
                    BaseLauncherModel.updateItem(context, newAppInfo);
                    iconView.updateIconType();
                    iconView.refreshUI();
                    iconView.invalidate();
                } else {
                    return false;
                }

            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public Bitmap loadIcon(IconDrawState drawState, Object tag, Context context, Handler handler) {
        // Set on every call, even when no background check starts.
        drawState.setInteractive(false);
        Bitmap bitmap = null;
        if (tag != null && tag instanceof AppInfo) {
            AppInfo info = (AppInfo) tag;
            // Custom-icon items, and items lacking an intent or component, skip the check; the
            // method returns null in every case.
            if (!info.customIcon && info.intent != null
                    && info.componentName != null) {
                ThreadUtil2.runAsync(new IconLoadTask2(this, context, info, handler));
            }
        }
        return bitmap;
    }

}
