package com.nd.hilauncherdev.launcher.model.support;

import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.LauncherShortcutHelper;
import com.nd.hilauncherdev.launcher.ModelLoadCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据模型与桌面之间的回调：应用列表的变化交给桌面，加载完成时通知一次加载回调.
 */
public class LauncherModelHelper implements AppDataSource {

    private final BaseLauncher launcher;

    private ModelLoadCallback loadCallback;

    /** Raised while a theme is applied or the SD card went away. */
    private boolean flag;

    public LauncherModelHelper(BaseLauncher launcher) {
        this.launcher = launcher;
    }

    public void setLoadCallback(ModelLoadCallback callback) {
        loadCallback = callback;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * 加载结束：加载回调只在第一次加载后调用
     */
    public void onLoadFinished() {
        ModelLoadCallback callback = loadCallback;
        loadCallback = null;
        if (callback != null) {
            callback.onLoadFinished();
        }
    }

    /**
     * The pending action is a package whose details screen was opened; if the package is gone
     * when the launcher resumes, its apps leave the drawer.
     */
    public void processAction(String action) {
        if (!PackageUtils.isPackageInstalled(launcher, action)) {
            removePackage(action);
        }
    }

    @Override
    public void bindItems(List items, String tag) {
        launcher.onItemsLoadedFor(items, tag);
    }

    @Override
    public void updateItems(List items, String tag) {
        launcher.onItemsRemoved(items, tag);
    }

    /**
     * The package's apps leave the drawer, and its shortcuts the workspace and the database.
     */
    @Override
    public void removePackage(String packageName) {
        launcher.onItemsLoadedFor(new ArrayList(), packageName);
        LauncherShortcutHelper.removeShortcutsByPackage(launcher, packageName);
    }

    @Override
    public void bindAllApplications(List apps) {
        launcher.onItemsLoaded(apps);
    }

    @Override
    public boolean shouldBindFirst() {
        return false;
    }
}
