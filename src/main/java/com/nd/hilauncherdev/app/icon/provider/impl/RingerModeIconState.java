/*
 * Icon behavior for the ringer-mode toggle item. It adds the ringer-mode-changed action to the
 * base icon's first broadcast filter and refreshes the view when that broadcast arrives. On load
 * it maps the current ringer mode from SystemToggler to one of three themed images and caches the
 * result on the item.
 */
package com.nd.hilauncherdev.app.icon.provider.impl;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Handler;

import com.nd.hilauncherdev.app.icon.provider.util.IconUtils;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.view.icon.behavior.BaseIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDrawState;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;

public class RingerModeIconState extends BaseIconBehavior {

    private static RingerModeIconState instance;

    private RingerModeIconState() {

    }

    /**
     * Lazily creates the shared instance on first call, with no synchronization.
     */
    public static RingerModeIconState getInstance() {
        if (instance == null) {
            instance = new RingerModeIconState();
        }
        return instance;
    }

    @Override
    public IntentFilter[] getIntentFilters(LauncherIconView iconView) {
        IntentFilter[] filters = super.getIntentFilters(iconView);
        // Identity check against the base class's shared emptyFilters: when the base registers
        // nothing, no action is added.
        if (filters == emptyFilters) {
            return emptyFilters;
        }
        filters[0].addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
        return filters;
    }

    @Override
    public boolean onReceiveBroadcast(Context context, Intent intent, LauncherIconView iconView) {
        // The ringer action is only considered when the base did not already handle the broadcast.
        boolean handled = super.onReceiveBroadcast(context, intent, iconView);
        if (!handled) {
            if (AudioManager.RINGER_MODE_CHANGED_ACTION.equals(intent.getAction())) {
                handled = true;
                iconView.refreshUI();
            }
        }
        return handled;
    }

    @Override
    public Bitmap loadIcon(IconDrawState drawState, Object tag, Context context, Handler handler) {
        Bitmap bitmap = null;
        // The base load runs, but its returned bitmap is discarded.
        super.loadIcon(drawState, tag, context, handler);
        if (tag != null && tag instanceof AppInfo) {
            AppInfo info = (AppInfo) tag;
            // Only ringer-mode items with an intent and without a custom icon get a themed image;
            // all others return null.
            if (info.intent != null && !info.customIcon
                    && IconUtils.isRingModeItem(info)) {
                // Silent, vibrate and normal each map to their own icon name. Any other value
                // leaves bitmap null, and that null is still written to info.iconBitmap below.
                switch (SystemToggler.getRingerMode2(context)) {
                    case AudioManager.RINGER_MODE_SILENT:
                        bitmap = IconUtils.loadIcon(info, drawState, "dockbar_silent_mode");
                        break;
                    case AudioManager.RINGER_MODE_VIBRATE:
                        bitmap = IconUtils.loadIcon(info, drawState, "dockbar_virbrate_mode");
                        break;
                    case AudioManager.RINGER_MODE_NORMAL:
                        bitmap = IconUtils.loadIcon(info, drawState, "dockbar_ring_mode");
                        break;
                }
                info.iconBitmap = bitmap;
            }
        }
        return bitmap;
    }
}
