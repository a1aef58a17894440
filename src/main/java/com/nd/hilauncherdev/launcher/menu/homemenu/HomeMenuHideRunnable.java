/*
 * Posted by hideItems, this sets the whole menu GONE once the items' 200 ms scale-out has run.
 */
package com.nd.hilauncherdev.launcher.menu.homemenu;

import android.view.View;

/**
 * 首页 menu 界面类, 个人中心延迟隐藏 View，LauncherHomeMenu
 */
class HomeMenuHideRunnable implements Runnable {

    final LauncherHomeMenu menu;

    HomeMenuHideRunnable(LauncherHomeMenu menu) {
        this.menu = menu;
    }

    public void run() {
        this.menu.setVisibility(View.GONE);
    }

}
