package com.nd.hilauncherdev.launcher.model.support;

import java.util.List;

/**
 * 数据模型回调桌面的接口.
 * <p>
 * The model calls these on its task queue; tag is the package the change came from.
 */
public interface AppDataSource {

    /**
     * 绑定新安装应用的项
     */
    void bindItems(List items, String tag);

    /**
     * 更新应用的项
     */
    void updateItems(List items, String tag);

    /**
     * 移除卸载应用的项
     */
    void removePackage(String packageName);

    /**
     * 绑定所有应用的列表
     */
    void bindAllApplications(List apps);

    /**
     * Whether the loader binds the app list before it loads the workspace.
     */
    boolean shouldBindFirst();
}
