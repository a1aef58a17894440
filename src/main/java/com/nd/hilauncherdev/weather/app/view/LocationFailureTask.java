/*
 * Runs when location resolution fails. It shows the failure text on the local-city entry and hides
 * the loading state.
 */
package com.nd.hilauncherdev.weather.app.view;

import com.dalneno.android.launcher91.weather.R;

class LocationFailureTask implements Runnable {
	final LocationResolveTask task;
	LocationFailureTask(LocationResolveTask task) {
		this.task = task;
	}
	@Override
	public void run() {
		task.listener.city.addLocalCityView.setText(R.string.weather_view_drop_city_tip_locating_failure);
		task.listener.city.hideLoading();
	}
}
