/*
 * Callback for a finished image load, given the drawable and the URL it came from.
 */
package com.nd.hilauncherdev.myphone.mytheme.net;

import android.graphics.drawable.Drawable;

public interface ImageLoadListener {
	public void onImageLoaded(Drawable drawable, String url);
}
