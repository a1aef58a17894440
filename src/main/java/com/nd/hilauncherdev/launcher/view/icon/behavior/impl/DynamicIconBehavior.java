package com.nd.hilauncherdev.launcher.view.icon.behavior.impl;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.launcher.view.icon.behavior.BaseIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;

/**
 * 动态图标（日历、电量）：收到动态图标刷新广播时重新加载图标
 */
public class DynamicIconBehavior extends BaseIconBehavior {

    @Override
    public IntentFilter[] getIntentFilters(LauncherIconView iconView) {
        IntentFilter[] filters = super.getIntentFilters(iconView);
        filters[0].addAction(HiBroadcastReceiver.ACTION_REFRESH_DYNAMIC_ICON);
        return filters;
    }

    @Override
    public boolean onReceiveBroadcast(Context context, Intent intent, LauncherIconView iconView) {
        if (super.onReceiveBroadcast(context, intent, iconView)) {
            return true;
        }
        if (HiBroadcastReceiver.ACTION_REFRESH_DYNAMIC_ICON.equals(intent.getAction())) {
            iconView.refreshUI();
            return true;
        }
        return false;
    }
}
