package com.nd.hilauncherdev.datamodel;

/**
 * 桌面目录，与 AppContext 相同
 */
public class LauncherPaths extends AppContext {
}
