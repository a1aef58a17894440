/*
 * Callback that WallpaperWidgetDrawer.hide invokes after making the panel gone.
 */
package com.nd.hilauncherdev.widget.wallpaper.v7;

/**
 * 壁纸抽屉设置隐藏的回调函数
 */
public interface OnHideCallback {

    public void onHide();

}
