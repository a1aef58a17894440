/*
 * Decodes one scene image on a worker thread through decodeScenePath, caches a weak reference to
 * it under its path, then sends it to the handler that loadApkImage created.
 */
package com.nd.hilauncherdev.scene.shop;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ApkImageLoadTask implements Runnable {
	final SceneAsyncImageLoader loader;
	final String imagePath;
	final String fileName;
	final Handler handler;

	ApkImageLoadTask(SceneAsyncImageLoader loader, String imagePath,
			String fileName, Handler deliveryHandler) {
		this.loader = loader;
		this.imagePath = imagePath;
		this.fileName = fileName;
		this.handler = deliveryHandler;
	}

	public void run() {
		Drawable drawable = SceneAsyncImageLoader.decodeScenePath(
				imagePath, fileName);

		// A null result is cached too, and because the reference is weak, a later loadApkImage
		// that finds it cleared starts a fresh load.
		loader.cache.put(imagePath, new WeakReference(drawable));

		Message message = handler.obtainMessage(0, drawable);
		handler.sendMessage(message);
	}
}
