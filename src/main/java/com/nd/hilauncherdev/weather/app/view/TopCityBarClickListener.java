/*
 * Forwards a click, together with the clicked view, to the bar's add-city listener when one is
 * set.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.view.View;

class TopCityBarClickListener implements View.OnClickListener {
	final ViewTopCityBar bar;

	TopCityBarClickListener(ViewTopCityBar viewTopCityBar) {
		bar = viewTopCityBar;
	}

	@Override
	public void onClick(View v) {
		if (bar.addCityListener != null) {
			bar.addCityListener.onClick(v);
		}
	}
}
