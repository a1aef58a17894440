/*
 * Runs 300 ms after the home menu hides. If a drag is in progress on the workspace, the launcher
 * initialises its startup loader; otherwise shouldUseStartupLoader is called. Nothing happens when
 * the workspace is null.
 */
package com.nd.hilauncherdev.launcher.menu.homemenu;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.launcher.Workspace;

/**
 * 首页menu关闭时的逻辑处理
 */
class HomeMenuToggleWorkspaceRunnable implements Runnable {

    final LauncherHomeMenu menu;

    HomeMenuToggleWorkspaceRunnable(LauncherHomeMenu menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        Workspace ws = LauncherImageUtil.getLauncher().getWorkspace2();
        if (ws != null)
            if (ws.isDragging()) {
                LauncherImageUtil.getLauncher().initStartupLoader();
            } else {
                LauncherImageUtil.getLauncher().shouldUseStartupLoader();
            }
    }

}
