package com.nd.hilauncherdev.weather.app.view;

import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;

/**
 * Callback invoked with the CityLocation that the user selected.
 */
public interface CitySelectListener {
	void onCitySelected(CityLocation city);
}
