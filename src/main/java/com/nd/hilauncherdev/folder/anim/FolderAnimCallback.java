package com.nd.hilauncherdev.folder.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.nd.hilauncherdev.launcher.model2.FolderInfo;

import java.util.ArrayList;

/**
 * 文件夹打开关闭动画回调接口
 */

public interface FolderAnimCallback {

    /**
     * 记录内容的位置和窗口可见区域，同时测量动画相关的尺寸信息
     * @param location 返回内容在屏幕上的位置
     * @param frame 返回窗口可见区域
     */
    Bitmap measureFrame(int[] location, Rect frame, boolean fullScreen);

    /**
     * 隐藏内容
     */
    void hideContent();

    /**
     * 动画开关闭状态发生变化时的回调
     * @param state
     */
    void onAnimStateChanged(int state);

    /**
     * 动画结束时的回调
     * @param folderInfo 文件夹
     * @param skipReload 为true时不重新排序
     */
    void onItemStateChanged(FolderInfo folderInfo, boolean skipReload);

    /**
     * FolderAnimBase needs this set before measureFrame or hideContent, which both use the content
     * view.
     */
    void setContentView(View contentView);

    /**
     * Opening counterpart of drawClosing, with the same parameters. FolderAnimBase uses num as the
     * Paint alpha.
     */
    void drawOpening(Canvas canvas, Rect clip, int offsetY, int alphaScale, int num);

    /**
     * 文件夹关闭动画
     * @param canvas
     * @param clip 裁剪范围
     * @param offsetY 画布纵轴的偏移量
     * @param alphaScale
     * @param num 绘制时采用的透明度
     */
    void drawClosing(Canvas canvas, Rect clip, int offsetY, int alphaScale, int num);

    /**
     * Takes a Paint alpha from 0 to 255. FolderAnimBase stores it and applies it to its Paint at
     * once.
     */
    void setAlpha(int alpha);

    int getAlpha();

    /**
     * In FolderAnimBase, true makes measureFrame treat the visible frame as starting at the screen
     * top.
     */
    void setFullScreen(boolean fullScreen);

    /**
     * 删除当前点击的文件夹
     */
    void removeClickedFolder();

    void refreshPasswordState();

    /**
     * 同步文件夹内的应用
     */
    void onItemsChanged(FolderInfo item, final ArrayList appItems);

    /**
     * 修改文件夹名称
     * @param title 新的名称
     */
    void onTitleChanged(FolderInfo item, final String title);

    /**
     * DockFolderAnim posts its refresh task on the workspace loader after delayMillis.
     */
    void postRefresh(final int delayMillis);

}
