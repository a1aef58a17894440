package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.launcher.config.LauncherTasks;

/**
 * 桌面第一次加载完成后：全新安装且尚未做过首次设置时做首次设置，否则做升级检查.
 */
public class ModelLoadCallback {

    private final Launcher launcher;

    public ModelLoadCallback(Launcher launcher) {
        this.launcher = launcher;
    }

    public void onLoadFinished() {
        // onWorkspaceReady marks the user as new, so the first-run setup happens once.
        if (LauncherTasks.isNewInstall(launcher) && !LauncherPreferences.getInstance().isNewUser()) {
            launcher.onWorkspaceReady();
        } else {
            launcher.onDockbarReady();
        }
    }
}
