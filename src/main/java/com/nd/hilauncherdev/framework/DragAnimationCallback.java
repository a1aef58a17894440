package com.nd.hilauncherdev.framework;

import com.nd.hilauncherdev.launcher.view.DragView;

/**
 * Drag view 动画回调接口
 */
public interface DragAnimationCallback {
    /**
     * 进入动画
     */
    public void onEnterAni(DragView dragView);

    /**
     * 退出动画
     */
    public void onExitAni(DragView dragView);

    /**
     * 拖放动画
     */
    public void onDropAni(DragView dragView);

    /**
     * 返回是否正在做合并文件夹的动画：“进入”或“退出”
     */
    public boolean isOnMergeFolderAni();
}
