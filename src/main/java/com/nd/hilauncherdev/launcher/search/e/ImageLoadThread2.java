/*
 * Background thread that fetches a drawable from its key and a query string, weakly caches the
 * result under the key alone, and posts it to the handler as message 0.
 */
package com.nd.hilauncherdev.launcher.search.e;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ImageLoadThread2 extends Thread{
	
	final SearchConfig	cache;
	final String	key;
	final String	query;
	final Handler	handler;
	
	ImageLoadThread2(SearchConfig	cache, String	key, String	query, Handler	handler) {
		this.cache	=	cache;
		this.key	=	key;
		this.query = query;
		this.handler	=	handler;

	}
	
	@Override
	public void run() {
		Drawable	drawable	=	SearchConfig.fetchDrawable(key, query);
		// The query is not part of the cache key, so two queries with one key share an entry.
		cache.imageCache.put(key, new WeakReference<Drawable>(drawable));
		Message message = handler.obtainMessage(0, drawable);
		handler.sendMessage(message);
	}
	
	
}
