/*
 * Decodes an image file on a worker thread, caches a weak reference to it under its path and sends
 * it to the handler made by loadImageFromPath.
 */
package com.nd.hilauncherdev.scene.shop;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class FileImageLoadTask implements Runnable {
	final SceneAsyncImageLoader loader;
	final String imagePath;
	final Handler handler;

	FileImageLoadTask(SceneAsyncImageLoader loader, String imagePath,
			Handler deliveryHandler) {
		this.loader = loader;
		this.imagePath = imagePath;
		this.handler = deliveryHandler;
	}

	public void run() {
		// Drawable.createFromPath gives null when the file can't be decoded, and that null is
		// still cached and delivered.
		Drawable drawable = Drawable.createFromPath(imagePath);

		loader.cache.put(imagePath, new WeakReference(drawable));

		Message message = handler.obtainMessage(0, drawable);
		handler.sendMessage(message);
	}
}
