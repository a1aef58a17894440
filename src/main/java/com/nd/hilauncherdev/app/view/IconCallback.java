package com.nd.hilauncherdev.app.view;

/**
 * 程序图标加载完成时的回调
 */
public interface IconCallback {
    void onAppsChanged();
}
