/*
 * Icon behavior for the app store item. It loads the item's icon synchronously from the intent
 * action, and it listens for hint broadcasts that change the hint count shown on the icon.
 * getIntentFilters adds the hint action to the filters the base class supplies, and
 * onReceiveBroadcast reads the count from the "num" extra.
 */
package com.nd.hilauncherdev.app.icon.provider.impl;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;

import com.nd.hilauncherdev.app.icon.provider.util.IconUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.LauncherAppFacade;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.view.icon.behavior.BaseIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDrawState;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;

/**
 * 应用图标行为类 功能：监听并提供提示信息
 */
public class AppStoreHintIconProvider extends BaseIconBehavior{

    @Override
    public IntentFilter[] getIntentFilters(LauncherIconView icon) {
        // If the base returns its shared emptyFilters array, a new one-filter array is built
        // rather than writing into that shared array. Otherwise the action is added to the first
        // filter the base returned.
        IntentFilter[] filters = super.getIntentFilters(icon);
        if (emptyFilters == filters) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(HiBroadcastReceiver.APP_STORE_HINT_FILTER);
            filters = new IntentFilter[] {
                filter
            };
        } else {
            filters[0].addAction(HiBroadcastReceiver.APP_STORE_HINT_FILTER);
        }
        return filters;
    }

    @Override
    public boolean onReceiveBroadcast(Context context, Intent intent,
            LauncherIconView icon) {
        // Base handling takes priority; if the base consumed the broadcast, the hint count is left
        // unchanged.
        if (super.onReceiveBroadcast(context, intent, icon)) {
            return true;
        }
        //不分具体的hintNum值，立刻更新ui
        int hintNum = intent.getIntExtra("num", 0);
        icon.updateHintConfig(hintNum);
        return false;
    }

    @Override
    public Bitmap loadIcon(IconDrawState icon, Object info, Context context,
            Handler handler) {
        // Runs on the calling thread and returns the bitmap directly, also storing it on the
        // AppInfo. It returns null for a custom icon, a missing intent or an empty resolved key.
        Bitmap bitmap = null;
        if (info != null && info instanceof AppInfo) {
            AppInfo appInfo = (AppInfo)info;
            if (appInfo.intent != null && !appInfo.customIcon) {
                // 根据intent 的action 确定读取图片的key
                String action = LauncherAppFacade.resolveName(appInfo.intent
                        .getAction());
                if (!StringUtils.isEmpty(action)) {
                    bitmap = IconUtils.loadIcon(appInfo, icon, action);
                    appInfo.iconBitmap = bitmap;
                }
            }
        }
        return bitmap;
    }
}
