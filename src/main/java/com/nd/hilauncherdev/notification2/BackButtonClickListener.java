package com.nd.hilauncherdev.notification2;

import android.view.View;

/**
 * 标题栏返回键: 关闭通知栏工具页
 */
class BackButtonClickListener implements View.OnClickListener {

    final NotificationToolsActivity activity;

    BackButtonClickListener(NotificationToolsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
