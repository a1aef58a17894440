package com.nd.android.pandahome2.manage.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.util.DeviceUtils;

/**
 * 监听网络切换
 */
class NetworkChangeReceiver extends BroadcastReceiver {
    final ThemeShopMainActivity activity;

    NetworkChangeReceiver(ThemeShopMainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isNetworkAvailable = DeviceUtils.isNetworkAvailable(context);
        boolean changed = isNetworkAvailable != activity.networkAvailable;
        activity.networkAvailable = isNetworkAvailable;

        if (null != activity.tabContainer) {
            if (changed)
                if (isNetworkAvailable) {
                    activity.tabContainer.onNetworkChanged(1);   //network availabe
                } else {
                    activity.tabContainer.onNetworkChanged(0);   //network broken

                }
        }
    }
}
