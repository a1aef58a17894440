package com.nd.hilauncherdev.launcher.state;

import android.content.Context;

import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;

/**
 * 桌面的运行状态.
 */
public class LauncherState {

    /**
     * 桌面是否已启动
     */
    public static boolean isLauncherStarted(Context context) {
        BaseLauncher launcher = LauncherConstants.getBaseLauncher();
        return launcher != null && launcher.isStarted();
    }
}
