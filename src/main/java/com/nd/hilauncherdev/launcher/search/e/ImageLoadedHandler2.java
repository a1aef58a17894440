/*
 * Delivers a finished image to the listener on the thread that owns this handler; the key comes
 * from the constructor, and msg.what is not checked.
 */
package com.nd.hilauncherdev.launcher.search.e;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

class ImageLoadedHandler2 extends Handler {

	final SearchConfig	cache;
	final ImageLoadListener	listener;
	final String	key;
	
	
	ImageLoadedHandler2 (SearchConfig	cache, ImageLoadListener	listener, String	key){
		this.cache	=	cache;
		this.listener	=	listener;
		this.key	=	key;
	}
	
	@Override
	public void handleMessage(Message msg) {
		Drawable	drawable	=	(Drawable)msg.obj;
		listener.imageLoaded(drawable, key);
	}
}
