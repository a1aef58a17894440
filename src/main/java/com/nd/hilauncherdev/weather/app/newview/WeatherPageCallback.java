/*
 * Contract for a weather page: loading state, loading and refreshing data, its city, city-change
 * handling and showing an empty state.
 */
package com.nd.hilauncherdev.weather.app.newview;

import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;

public interface WeatherPageCallback {
	
	public boolean isLoading();
	
	public boolean loadData();
	
	public CityLocation getCity();
	
	public void refreshData();
	
	public void onCityChanged();
	
	public void showEmptyState( );
	
}
