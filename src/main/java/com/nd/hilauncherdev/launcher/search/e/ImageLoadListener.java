/*
 * Callback that receives a loaded drawable, possibly null, together with its key.
 */
package com.nd.hilauncherdev.launcher.search.e;

import android.graphics.drawable.Drawable;

public interface ImageLoadListener {
	
	/**
	 * 图片加载好之后的回调
	 */
	public void imageLoaded(Drawable drawable, String key);
	
}
