package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.kitset.util.ActivityStyleUtils;

/**
 * 切换全屏后，窗口大小稳定了再重新排dock栏.
 */
class DockbarRelayoutTask implements Runnable {

    private final BaseLauncher launcher;

    private final boolean fullScreen;

    DockbarRelayoutTask(BaseLauncher launcher, boolean fullScreen) {
        this.launcher = launcher;
        this.fullScreen = fullScreen;
    }

    public void run() {
        ActivityStyleUtils.setFullScreen(launcher, fullScreen);
        launcher.layoutDockbar();
        launcher.getDockbarContainer().requestLayout();
    }
}
