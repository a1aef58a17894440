/*
 * On each broadcast it receives, rebuilds the widget's paints and layout params, then requests
 * layout on the icon container and the widget and redraws it.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ThemeChangeReceiver extends BroadcastReceiver {

	final CleanerWidget1x1 widget;

	ThemeChangeReceiver(CleanerWidget1x1 parent) {
		widget = parent;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		widget.initPaints();
		widget.updateLayoutParams();
		widget.iconContainer.requestLayout();
		widget.requestLayout();
		widget.invalidate();
	}
}
