package com.nd.hilauncherdev.app.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 主题、字体、文件夹样式或动态图标变化时重新载入图标并重绘
 */
class IconRefreshReceiver extends BroadcastReceiver {

    final AppDrawerIconMaskTextView view;

    IconRefreshReceiver(AppDrawerIconMaskTextView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        view.refreshIcon();
        view.invalidate();
    }
}
