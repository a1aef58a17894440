/*
 * Confirm handler for the "set default city" dialog. It stores the chosen row's city as
 * WeatherManager's default and reloads the saved list to show the change.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.content.DialogInterface;

import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;

class DefaultCityConfirmListener implements DialogInterface.OnClickListener {

	final CityDefaultClickListener parent;

	DefaultCityConfirmListener(CityDefaultClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The city is read by the parent's row index, so this relies on the adapter not having
		// changed since the menu opened.
		WeatherManager.getInstance(parent.city.getContext()).setDefaultCity(parent.city.cityListAdapter.getCity(parent.position));
		parent.city.cityListAdapter.loadCities();
	}

}
