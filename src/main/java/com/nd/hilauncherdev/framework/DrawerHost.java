package com.nd.hilauncherdev.framework;

/**
 * 抽屉的宿主视图
 */
public interface DrawerHost {
}
