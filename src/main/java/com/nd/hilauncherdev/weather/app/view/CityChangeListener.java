/*
 * Updates the top city bar when the current city changes. It looks the city up by name and shows
 * its province, and it shows a clickable location icon only when that city is the location city.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.view.View;

import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;
import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;

class CityChangeListener implements CityNameListener {
	final ViewTopCityBar bar;

	CityChangeListener(ViewTopCityBar viewTopCityBar) {
		bar = viewTopCityBar;
	}

	@Override
	public void onCityNameChanged(String city) {
		CityLocation location = WeatherManager.getInstance(bar.getContext())
				.getCity(city);
		if (location != null) {
			bar.localText.setText(location.getProvince());
			if (WeatherManager.getInstance(bar.getContext()).isLocationCity(
					location)) {
				bar.localIcon.setVisibility(View.VISIBLE);
				bar.localIcon.setOnClickListener(new DeleteClickListener(this));
			} else {
				bar.localIcon.setVisibility(View.GONE);
				bar.localIcon.setOnClickListener(null);
			}
		} else {
			// Unknown city: show a placeholder and remove both the icon and its click handler.
			bar.localText.setText("--");
			bar.localIcon.setVisibility(View.GONE);
			bar.localIcon.setOnClickListener(null);
		}
		// Runs on both paths, after the text and icon have been set.
		bar.updateTime();
	}
}
