/*
 * Connects a skin bitmap loader to the widget view. It builds the request from the view's context
 * and skin URI, and hands the loaded result to the view's handler.
 */
package com.nd.hilauncherdev.weather.widget.view;

import android.graphics.Bitmap;
import android.os.Message;

import com.nd.hilauncherdev.weather.widget.render.SkinLoader;

class BitmapLoadCallback implements BitmapListener {
	final WeatherWidgetView owner;
	
	BitmapLoadCallback(WeatherWidgetView v) {
		owner = v;
	}
	
	@Override
	public boolean onBitmapLoaded(Bitmap result) {
		// Posted as what 1 so the handler shows it. A null bitmap arrives there as a load failure.
		Message.obtain(owner.handler, 1, result).sendToTarget();
		return false;
	}

	@Override
	public SkinLoader createRequest(boolean isThumb) {
		return owner.openUri(owner.context, owner.skinUri, isThumb);
	}
}
