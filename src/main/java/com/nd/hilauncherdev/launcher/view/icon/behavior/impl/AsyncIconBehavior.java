package com.nd.hilauncherdev.launcher.view.icon.behavior.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.view.icon.behavior.BaseIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDrawState;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;

/**
 * 应用图标：数据中没有图标时在后台从图标缓存加载，完成后通知图标视图
 */
public class AsyncIconBehavior extends BaseIconBehavior {

    @Override
    public Bitmap loadIcon(IconDrawState drawState, Object tag, Context context, final Handler handler) {
        if (!(tag instanceof AppInfo)) {
            return null;
        }
        final AppInfo appInfo = (AppInfo) tag;
        if (appInfo.iconBitmap != null && !appInfo.iconBitmap.isRecycled()) {
            return appInfo.iconBitmap;
        }
        // 逐个加载：同一应用（如桌面与 Dock 上各一个）同时加载时，图标缓存会把还没有图的条目交给另一个
        ThreadUtil2.executeSerial(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = LauncherImageUtil.getIconCache().getBitmapForItem(appInfo);
                if (bitmap != null) {
                    appInfo.iconBitmap = bitmap;
                    if (handler != null) {
                        handler.sendEmptyMessage(0);
                    }
                }
            }
        });
        return null;
    }

    /**
     * 图标刷新（如应用主题后）时丢掉旧图，由 loadIcon 从已清空的图标缓存重新加载；自定义图标不动
     */
    @Override
    public boolean onReceiveBroadcast(Context context, Intent intent, LauncherIconView iconView) {
        AppInfo info = iconView.getAppInfo();
        if (HiBroadcastReceiver.REFRESH_ICON_ACTION.equals(intent.getAction()) && info != null && !info.customIcon) {
            info.iconBitmap = null;
        }
        return super.onReceiveBroadcast(context, intent, iconView);
    }
}
