/*
 * Icon behavior for the mobile-data toggle item. It adds the connectivity-change action to the
 * base icon's first broadcast filter and refreshes the view when that broadcast arrives. On each
 * load it picks an on or off themed image from the mobile-data state read at that moment, and
 * caches the image on the item.
 */
package com.nd.hilauncherdev.app.icon.provider.impl;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Handler;

import com.nd.hilauncherdev.app.icon.provider.util.IconUtils;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.view.icon.behavior.BaseIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDrawState;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;

public class NetworkStateIcon extends BaseIconBehavior {

    private static NetworkStateIcon instance;

    private NetworkStateIcon() {

    }

    /**
     * Lazily creates the shared instance on first call, with no synchronization.
     */
    public static NetworkStateIcon getInstance() {
        if (instance == null) {
            instance = new NetworkStateIcon();
        }
        return instance;
    }

    @Override
    public IntentFilter[] getIntentFilters(LauncherIconView iconView) {
        IntentFilter[] filters = super.getIntentFilters(iconView);
        // Identity check against the base class's shared emptyFilters: when the base registers
        // nothing, this method adds no action and leaves the shared array alone.
        if (filters == emptyFilters) {
            return emptyFilters;
        }
        filters[0].addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        return filters;
    }

    @Override
    public boolean onReceiveBroadcast(Context context, Intent intent, LauncherIconView iconView) {
        // Base handling comes first; the connectivity action is only considered when the base did
        // not consume the broadcast.
        boolean handled = super.onReceiveBroadcast(context, intent, iconView);
        if (!handled) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                handled = true;
                iconView.refreshUI();
            }
        }
        return handled;
    }

    @Override
    public Bitmap loadIcon(IconDrawState drawState, Object tag, Context context, Handler handler) {
        Bitmap bitmap = null;
        // The base load still runs, but its returned bitmap is ignored.
        super.loadIcon(drawState, tag, context, handler);
        if (tag != null && tag instanceof AppInfo) {
            AppInfo info = (AppInfo) tag;
            // Items with a custom icon, with no intent, or with another action fall through and
            // return null without touching iconBitmap.
            if (info.intent != null && !info.customIcon
                    && IconUtils.isConnDataItem(info)) {
                if (SystemToggler.isMobileDataEnabled(context)) {
                    bitmap = IconUtils.loadIcon(info, drawState, "dockbar_gprs_on");
                } else {
                    bitmap = IconUtils.loadIcon(info, drawState, "dockbar_gprs_off");
                }
                info.iconBitmap = bitmap;
            }
        }
        return bitmap;
    }
}
