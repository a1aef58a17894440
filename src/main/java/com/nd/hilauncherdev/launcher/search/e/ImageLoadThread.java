/*
 * Background thread that loads a drawable by key alone, stores a weak reference to it in the
 * shared image cache, and sends it to the handler as message 0.
 */
package com.nd.hilauncherdev.launcher.search.e;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ImageLoadThread extends Thread{
	
	final SearchConfig	cache;
	final String	key;
	final Handler	handler;
	
	ImageLoadThread(SearchConfig	cache, String	key, Handler	handler) {
		this.cache	=	cache;
		this.key	=	key;
		this.handler	=	handler;

	}
	
	@Override
	public void run() {
		Drawable	drawable	=	SearchConfig.loadDrawable(key);
		// Unlike ContextImageLoadThread, even a null result is cached here.
		cache.imageCache.put(key, new WeakReference<Drawable>(drawable));
		Message message = handler.obtainMessage(0, drawable);
		handler.sendMessage(message);
	}
	
	
}
