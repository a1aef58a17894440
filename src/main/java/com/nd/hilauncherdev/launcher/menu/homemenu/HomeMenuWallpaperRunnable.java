package com.nd.hilauncherdev.launcher.menu.homemenu;

import com.nd.hilauncherdev.launcher.Workspace;

/**
 * 首页menu界面，壁纸切换逻辑处理，仅对4.0以下有效，
 */
class HomeMenuWallpaperRunnable implements Runnable {

    final MenuItemsLayout menuItemsLayout;

    final Workspace ws;

    HomeMenuWallpaperRunnable(MenuItemsLayout menuItemsLayout, Workspace ws) {
        this.menuItemsLayout = menuItemsLayout;
        this.ws = ws;
    }

    /**
     * Used only below API 14, 200 ms after the click, in place of the immediate openEditMenu call.
     */
    public void run() {
        this.ws.openEditMenu(false, "theme_wallpaper");
    }

}
