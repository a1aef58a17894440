/*
 * Runnable that, when run, asks the launcher obtained from LauncherImageUtil to refresh its data
 * on the UI thread.
 */
package com.nd.hilauncherdev.launcher.menu.shortcutmenu;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;

/**
 * @description：数据刷新任务
 */
class DataRefreshTask implements Runnable {
    final ShortcutMenu shortcutMenu;

    DataRefreshTask(ShortcutMenu shortcutMenu) {
        this.shortcutMenu = shortcutMenu;
    }

    //刷新数据
    public void run() {
        LauncherImageUtil.getLauncher().refreshOnUiThread();
    }
}
