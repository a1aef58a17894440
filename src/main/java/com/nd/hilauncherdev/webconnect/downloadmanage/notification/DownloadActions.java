/*
 * Holds two broadcast action strings, each prefixed with the launcher package name: one opens the
 * download manager and one reports APK download state.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.notification;

import com.nd.hilauncherdev.launcher.config.LauncherConstants;

public class DownloadActions {
    /**
     * 显示下载管理的Action
     */
    public static final String SHOW_DOWNLOAD_MANAGER_ACTION = LauncherConstants.PKG_NAME + ".downloadmanager.SHOW";

    /**
     * APK下载状态的Action
     */
    public static final String APK_DOWNLOAD_STATE_ACTION = LauncherConstants.PKG_NAME + "_APK_DOWNLOAD_STATE";
}
