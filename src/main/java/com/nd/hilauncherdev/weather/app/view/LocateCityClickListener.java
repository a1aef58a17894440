/*
 * Starts a fresh location lookup when clicked. It shows the loading state, sets the local-city
 * text to "locating", refreshes that entry and restarts locating.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.view.View;

import com.dalneno.android.launcher91.weather.R;

class LocateCityClickListener implements View.OnClickListener {
	final ViewDrowFindCity city;

	LocateCityClickListener(ViewDrowFindCity city) {
        this.city = city;
	}

    @Override
    public void onClick(View v) {
        city.showLoading();

        city.addLocalCityView.setText(R.string.weather_view_drop_city_tip_locating);
        city.refreshLocalCity();

        // Locating is stopped before it is started, so a lookup already running is replaced, not
        // doubled.
        city.stopLocating();
        city.startLocating();
    }
}
