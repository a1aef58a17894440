/*
 * Runs once show's launcher animation has had its time. It rebuilds the recent-app row, starts the
 * row in-animations, and schedules the flag reset 350 ms later (200 + 150).
 */
package com.nd.hilauncherdev.menu;

class RefreshMenuRunnable implements Runnable {

    final TopMenu menu;

    RefreshMenuRunnable(TopMenu topMenu) {
        this.menu = topMenu;
    }

    @Override
    public void run() {
        menu.refreshApps();
        menu.showAppsDelayed();
        menu.handler.postDelayed(new ResetFlagRunnable(this), TopMenu.ANIMATION_DURATION + 150);
    }
}
