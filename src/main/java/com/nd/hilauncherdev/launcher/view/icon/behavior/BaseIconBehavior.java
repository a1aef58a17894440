package com.nd.hilauncherdev.launcher.view.icon.behavior;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;

import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDrawState;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconData;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;

/**
 * 图标行为基类：提供图标位图，监听广播，并可在图标上追加绘制
 */
public abstract class BaseIconBehavior {

    /**
     * 不监听任何广播时返回的共享数组，不可修改
     */
    protected static final IntentFilter[] emptyFilters = new IntentFilter[0];

    /**
     * 返回图标位图；异步加载时返回 null，加载完后通过 handler 发送消息 0
     */
    public Bitmap loadIcon(IconDrawState drawState, Object tag, Context context, Handler handler) {
        if (tag instanceof AppInfo) {
            return ((AppInfo) tag).iconBitmap;
        }
        return null;
    }

    /**
     * 图标需要监听的广播：图标刷新与名称刷新，每次新建，子类往 filters[0] 追加
     */
    public IntentFilter[] getIntentFilters(LauncherIconView iconView) {
        IntentFilter filter = new IntentFilter(HiBroadcastReceiver.REFRESH_ICON_ACTION);
        filter.addAction("nd.panda.action.internal.refresh.app.name");
        return new IntentFilter[] { filter };
    }

    /**
     * 处理图标刷新与名称刷新广播，处理了返回 true
     */
    public boolean onReceiveBroadcast(Context context, Intent intent, LauncherIconView iconView) {
        String action = intent.getAction();
        if (HiBroadcastReceiver.REFRESH_ICON_ACTION.equals(action)) {
            // 主题可能换了图标：按当前主题重新选图标行为再加载
            iconView.updateIconType();
            iconView.refreshUI();
            return true;
        }
        if ("nd.panda.action.internal.refresh.app.name".equals(action)) {
            AppInfo info = iconView.getAppInfo();
            if (info != null) {
                iconView.setText(info.title);
            }
            return true;
        }
        return false;
    }

    /**
     * 在图标绘制完成后追加绘制
     */
    public void onDrawIcon(Context context, AppInfo info, Canvas canvas, LauncherIconView iconView,
            IconDrawState drawState, LauncherIconData data) {
    }

    /**
     * 绑定数据时更新绘制状态
     */
    public void onItemBind(Context context, AppInfo item, IconDrawState drawState) {
    }
}
