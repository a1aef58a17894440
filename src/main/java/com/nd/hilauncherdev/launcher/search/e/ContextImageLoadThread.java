/*
 * Loads a drawable of the given size on a background thread, caches it weakly under its key when
 * loading succeeds, then posts it to a handler whose thread delivers it.
 */
package com.nd.hilauncherdev.launcher.search.e;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ContextImageLoadThread extends Thread{
	
	final SearchConfig	cache;
	final String	key;
	final int width;
	final int height;
	final Handler	handler;
	final Context context;
	
	ContextImageLoadThread(SearchConfig	cache,Context context,String	key,int width,int height , Handler	handler) {
		this.cache	=	cache;
		this.context = context;
		this.key	=	key;
		this.width = width;
		this.height = height;
		this.handler	=	handler;

	}
	
	@Override
	public void run() {
		Drawable	drawable	=	SearchConfig.loadDrawable(context, key,width,height);
		// A null result is not cached but is still sent, so the receiver gets null.
		if(drawable!=null)
			cache.imageCache.put(key, new WeakReference<Drawable>(drawable));
		Message message = handler.obtainMessage(0, drawable);
		handler.sendMessage(message);
	}
	
	
}
