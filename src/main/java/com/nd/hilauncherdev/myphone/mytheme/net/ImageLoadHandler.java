/*
 * Built for one load request, this handler passes the drawable carried in a message's obj,
 * together with its own URL, to the listener on the handler's thread.
 */
package com.nd.hilauncherdev.myphone.mytheme.net;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

class ImageLoadHandler extends Handler {
	final ThemeImageLoader cache;
	final ImageLoadListener listener;
	final String url;
	
	ImageLoadHandler(ThemeImageLoader cacheParam, ImageLoadListener listenerParam, String urlParam){
		cache = cacheParam;
		listener = listenerParam;
		url = urlParam;
	}
	
	@Override
	public void handleMessage(Message msg) {
		listener.onImageLoaded((Drawable)msg.obj, url);
	}

}
