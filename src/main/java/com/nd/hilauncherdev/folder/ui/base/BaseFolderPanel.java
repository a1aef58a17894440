package com.nd.hilauncherdev.folder.ui.base;

import android.view.View;

import com.nd.hilauncherdev.folder.anim.ViewAnimationCallback;
import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.screens.DragLayer;

/**
 * 文件夹内容面板基类。
 */
public abstract class BaseFolderPanel {

    protected View contentView;
    protected BaseLauncher launcher;
    protected DragLayer dragLayer;

    /**
     * Starts false. isShown returns it as is; only subclasses change it.
     */
    protected boolean shown = false;

    /**
     * The drag layer is read from the launcher once, here. launcher must not be null and must
     * already return its drag layer when a panel is built.
     */
    protected BaseFolderPanel(BaseLauncher launcher) {
        this.launcher = launcher;
        this.dragLayer = this.launcher.getDragLayer();
    }

    /**
     * 创建Panel的View
     */
    public abstract View createView();

    /**
     * 通知panel进行数据填充
     */
    public abstract void bindData();

    /**
     * Attach view到界面上
     */
    public abstract void attach();

    /**
     * Detach view并recycle，不用时可以save
     */
    public abstract void detach();

    /**
     * 更新填充panel的view
     */
    public abstract void refresh();

    /**
     * 销毁时释放或者recycle资源
     */
    public void onDestroy() {
    }

    /**
     * 是否显示在界面
     */
    public boolean isShown() {
        return shown;
    }

    /**
     * 文件夹开打时回调
     */
    public void onFolderOpened(ViewAnimationCallback callback) {

    }

    /**
     * 文件夹关闭时回调
     */
    public void onFolderClosed(ViewAnimationCallback callback) {

    }

    /**
     * launcher进入onResume时回调
     */
    public void onLauncherResume() {

    }

    /**
     * launcher进入onPause时回调
     */
    public void onLauncherPause() {

    }
}
