/*
 * Posted by scheduleItemsShow. It reveals the menu items with a scale-in and refreshes the
 * upgrade, guide and user-mark notices. After the same duration it posts the task that clears
 * animating.
 */
package com.nd.hilauncherdev.launcher.menu.homemenu;

import android.view.View;

/**
 * 展示首页 处理逻辑
 */
class HomeMenuShowItemsRunnable implements Runnable {

    final LauncherHomeMenu menu;

    HomeMenuShowItemsRunnable(LauncherHomeMenu menu) {
        this.menu = menu;
    }

    public void run() {
        this.menu.menuItems.setVisibility(View.VISIBLE);
        this.menu.menuItems.animateIn(LauncherHomeMenu.ANIMATION_DURATION);
        this.menu.refreshUpgradeInfo(menu.context); // 对主动升级做判断
        this.menu.postDelayed(new HomeMenuResetFlagRunnable(this), LauncherHomeMenu.ANIMATION_DURATION);
    }

}
