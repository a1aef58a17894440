package com.nd.hilauncherdev.launcher.view.icon.behavior.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.view.icon.behavior.BaseIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDrawState;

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
        ThreadUtil2.execute(new Runnable() {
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
}
