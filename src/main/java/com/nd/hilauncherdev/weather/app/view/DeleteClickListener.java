/*
 * Forwards a click on the top bar's location icon to the bar's locating listener's onDelete, and
 * does nothing when no listener is set.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
	final CityChangeListener listener;

	DeleteClickListener(CityChangeListener cityChangeListener) {
		listener = cityChangeListener;
	}

	@Override
	public void onClick(View v) {
		if (listener.bar.dropLocatingListener != null) {
			listener.bar.dropLocatingListener.onDelete();
		}
	}
}
