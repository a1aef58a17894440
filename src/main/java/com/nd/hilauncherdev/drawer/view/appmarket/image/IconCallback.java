package com.nd.hilauncherdev.drawer.view.appmarket.image;

import android.graphics.Bitmap;

/**
 * 图片载入完成的回调，在主线程调用
 */
public interface IconCallback {
    /**
     * @param bmp 载入的图片
     * @param key 图片的地址或联系人头像id
     */
    void onIconLoaded(Bitmap bmp, String key);
}
