/*
 * Does loadImage's background work: gets the thumbnail through decodeCachedImage, which may
 * download it first, caches a weak reference and sends the result to the delivery handler.
 */
package com.nd.hilauncherdev.scene.shop;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ImageLoadTask implements Runnable {
    final SceneAsyncImageLoader loader;
    final String imagePath;
    final Handler handler;

    ImageLoadTask(SceneAsyncImageLoader loader, String imagePath,
                  Handler deliveryHandler) {
        this.loader = loader;
        this.imagePath = imagePath;
        this.handler = deliveryHandler;
    }

    public void run() {
        Drawable drawable = SceneAsyncImageLoader.decodeCachedImage(imagePath);

        // Keyed by the url rather than the cache file path, because the url is what loadImage
        // looks up.
        loader.cache.put(imagePath, new WeakReference(drawable));

        Message message = handler.obtainMessage(0, drawable);
        handler.sendMessage(message);
    }
}
