/*
 * Delayed task that hideMenu posts when hiding with animation; it runs the launcher's blank
 * animation with the same arguments that show() passes to the display animation.
 */
package com.nd.hilauncherdev.launcher.menu.homemenu;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.launcher.LauncherAnimationHelp;

/**
 * 首页 menu 延迟执行的 blank animation
 */
class HomeMenuBlankAnimationRunnable implements Runnable {

    final LauncherHomeMenu menu;

    HomeMenuBlankAnimationRunnable(LauncherHomeMenu menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
		LauncherAnimationHelp.blankAnimation(LauncherImageUtil.getLauncher(), true, false);
    }
}
