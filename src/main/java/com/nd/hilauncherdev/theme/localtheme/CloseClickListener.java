/*
 * Click handler that closes the theme manager activity it was built with, on any click of the view
 * it is attached to.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.view.View;

/**
 * 主题管理页面 关闭事件监听
 */
class CloseClickListener implements View.OnClickListener {

    final LocalThemeManagerActivity activity;

    CloseClickListener(LocalThemeManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
