/*
 * Receives a loaded Drawable, possibly null, with the path it was requested for.
 */
package com.nd.hilauncherdev.scene.shop;

import android.graphics.drawable.Drawable;

public interface ImageLoadCallback {
	public void onImageLoaded(Drawable imageDrawable, String imagePath);
}
