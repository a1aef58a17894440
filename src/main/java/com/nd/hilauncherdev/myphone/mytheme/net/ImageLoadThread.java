/*
 * Downloads one URL's drawable on a worker thread and stores it in the loader's map as a weak
 * reference, so the garbage collector can reclaim it. It then sends the drawable as message 0 to
 * the handler for delivery on that handler's thread.
 */
package com.nd.hilauncherdev.myphone.mytheme.net;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ImageLoadThread extends Thread {
	final ThemeImageLoader cache;
	final String url;
	final Handler handler;
	
	ImageLoadThread(ThemeImageLoader cacheParam, String urlParam, Handler handlerParam){
		cache = cacheParam;
		url = urlParam;
		handler = handlerParam;
	}
	
	public void run() {
		try{
			Drawable drawable = ThemeImageLoader.downloadDrawable(url);		
			cache.drawableCache.put(url, new WeakReference<Drawable>(drawable));
			Message message = handler.obtainMessage(0, drawable);
			handler.sendMessage(message);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

}
