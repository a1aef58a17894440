package com.nd.hilauncherdev.weather.widget.view;

import android.graphics.Bitmap;

import com.nd.hilauncherdev.weather.widget.render.SkinLoader;

/**
 * What the widget updater asks of its view: the loaded skin to draw with, and the drawn bitmap back.
 */
public interface BitmapListener {
	public boolean onBitmapLoaded(Bitmap result);

	public SkinLoader createRequest(boolean isThumb);
}
