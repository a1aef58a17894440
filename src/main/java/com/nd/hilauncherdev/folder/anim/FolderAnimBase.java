/*
 * Shared base for the folder animation callbacks. attachToLauncher binds to the Launcher, picks
 * the container view for a mode and builds the Paint used for drawing. measureFrame writes the
 * content's screen location and the window's visible frame into arrays supplied by the caller, and
 * subclasses read the results while drawing. setContentView must be called before measureFrame or
 * hideContent, since both use contentView. drawOpening and drawClosing here only set the paint
 * alpha; the remaining callbacks are empty defaults.
 */
package com.nd.hilauncherdev.folder.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.nd.hilauncherdev.folder.view.FolderSlidingView;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;

import java.util.ArrayList;

/** 文件夹动画基类
 */
public abstract class FolderAnimBase implements FolderAnimCallback {

    /**
     * Default paint alpha; a subclass may change it before init, because attachToLauncher reads it
     * when building the Paint.
     */
    protected int alpha = 140;
    protected Launcher launcher;

    protected Bitmap snapshot;
    /** 窗口可见区域 */
    protected Rect windowFrame;

    /** 全屏幕 */
    protected boolean fullScreen = true;

    protected FolderSlidingView slidingView;

    protected int frameWidth;
    protected int frameHeight;
    /**
     * Holds a reference to the caller's array, so measureFrame's results are visible to the caller
     * as well.
     */
    protected int[] location;
    protected Rect srcRect = new Rect();
    protected Rect dstRect = new Rect();

    protected Paint paint;

    protected View decorView;
    protected View launcherView;

    /** 动画承载的容器 */
    protected View container;

    /** 内容 */
    protected View contentView;

    @Override
    public Bitmap measureFrame(int[] location, Rect windowFrame, boolean freeHeight) {
        this.location = location;
        contentView.getLocationOnScreen(this.location);

        this.windowFrame = windowFrame;
        decorView.getWindowVisibleDisplayFrame(this.windowFrame);
        if(fullScreen){
            // In full screen the frame top is forced to 0, so frameHeight includes the status bar
            // area.
            windowFrame.top = 0;
        }
        frameWidth = this.windowFrame.right - this.windowFrame.left;
        frameHeight = this.windowFrame.bottom - this.windowFrame.top;

        return null;
    }

    protected void init(Launcher app){
        // Mode 2 selects the folder_common_mode container.
        attachToLauncher(app, 2);
    }

    protected void attachToLauncher(Launcher app, int mode){
        this.launcher = app;
        if(mode == 0)
            this.container = app.getDragLayer().findViewById(R.id.folder_port_host);
        else if(mode == 1)
            this.container = app.getDragLayer().findViewById(R.id.folder_land_container);
        else
            this.container = app.getDragLayer().findViewById(R.id.folder_common_mode);
        // The sliding view is looked up inside whichever container was chosen.
        this.slidingView = (FolderSlidingView) container.findViewById(R.id.folder_sliding_view);
        this.decorView = app.getWindow().getDecorView();

        this.launcherView = app.getDragLayer();

        this.paint = new Paint();
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setAlpha(int alpha){
        this.alpha = alpha;
        // Updates the stored alpha and the live paint together.
        paint.setAlpha(alpha);
    }

    @Override
    public void setFullScreen(boolean fullScreen){
        this.fullScreen = fullScreen;
    }

    @Override
    public void hideContent(){
        contentView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimStateChanged(int state){
    }

    @Override
    public void onItemStateChanged(FolderInfo table, boolean exchanged){
    }

    @Override
    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onItemsChanged(FolderInfo folder, ArrayList appItems) {

    }

    @Override
    public void onTitleChanged(FolderInfo folder, String title){
    }

    @Override
    public void drawOpening(Canvas canvas, Rect clip, int offsetY, int alphaScale, int num){
        // The per-frame alpha overrides the paint's alpha but leaves the alpha field unchanged.
        paint.setAlpha(num);
    }

    @Override
    public void drawClosing(Canvas canvas, Rect clip, int offsetY, int alphaScale, int num){
        paint.setAlpha(num);
    }

    @Override
    public int getAlpha(){
        return alpha;
    }

}
