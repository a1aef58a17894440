/*
 * Applies the view's updates on the handler's thread, keyed by message code: 1 shows a preview
 * bitmap, 0 applies a broadcast state from arg1, and 2 opens a dialog from arg1 and arg2.
 */
package com.nd.hilauncherdev.weather.widget.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.weather.widget.util.WidgetBroadcast;

class WidgetHandler extends Handler {
	final WeatherWidgetView owner;
	
	WidgetHandler(WeatherWidgetView v) {
		owner = v;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 1:
			// preview bitmap result, null when loading failed
			if (msg.obj != null) {
				owner.showBitmap(owner.previewImage, (Bitmap) msg.obj);
				owner.showText(owner.statusText, "");
			} else {
				// On failure the error text is shown and the preview falls back to the view's
				// default bitmap.
				owner.showText(owner.statusText, owner.getContext().getString(R.string.weather_widget_loading_failed));
				owner.showBitmap(owner.previewImage, owner.getDefaultBitmap());
			}
			break;
		case 0:
			WidgetBroadcast.applyState(owner.context, msg.arg1);
			break;
		case 2:
			owner.showDialog(msg.arg1, msg.arg2);
			break;
		// Any other message code is ignored.
		default:
			break;
		}
	}
}
