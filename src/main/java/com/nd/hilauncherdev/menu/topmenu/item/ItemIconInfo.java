package com.nd.hilauncherdev.menu.topmenu.item;

import android.graphics.Bitmap;

/**
 * 小伙伴（钟摆）的一张图：文件名标识与预览图
 */
public class ItemIconInfo {

    public String identifier;
    public Bitmap preview;
}
