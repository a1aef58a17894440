/*
 * Delivers a Drawable from ImageLoadTask to its ImageLoadCallback on the looper of the thread that
 * built this handler, so a loadImage called from the UI thread gets its callback there.
 */
package com.nd.hilauncherdev.scene.shop;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

class ImageDeliveryHandler extends Handler {

    final SceneAsyncImageLoader loader;
    final ImageLoadCallback callback;
    final String imagePath;

    ImageDeliveryHandler(SceneAsyncImageLoader loader,
                         ImageLoadCallback callback, String imagePath) {
        this.loader = loader;
        this.callback = callback;
        this.imagePath = imagePath;
    }

    public void handleMessage(Message msg) {
        callback.onImageLoaded((Drawable) msg.obj, imagePath);
    }

}
