/*
 * Toggles whether a search-result city is saved when its select icon is tapped. This works only
 * while the adapter is in search mode; outside search mode a tap does nothing.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.view.View;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.weather.provider.api.CityCache;
import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;

class CityCheckClickListener implements View.OnClickListener {
	final CityItemHolder holder;

	CityCheckClickListener(CityItemHolder cityItemHolder) {
		holder = cityItemHolder;
	}

	@Override
	public void onClick(View v) {
		if (holder.adapter.searching
				&& !WeatherManager.getInstance(holder.adapter.city.getContext()).hasCity(
						holder.city.getKey())) {
			// The city is not saved yet, so it is saved through the owning view and the selected
			// icon is shown.
			holder.adapter.city.saveCity(holder.city);
			holder.selectIcon
					.setImageResource(R.drawable.weather_view_search_city_weather_city_icon_selected);
		} else if (holder.adapter.searching
				&& WeatherManager.getInstance(holder.adapter.city.getContext()).hasCity(
						holder.city.getKey())) {
			// Removing the location city also clears its location marker in this row.
			if (WeatherManager.getInstance(holder.adapter.city.context).isLocationCity(holder.city)) {
				holder.localIcon.setImageDrawable(null);
			}

			// The city is removed from both WeatherManager and CityCache, using the city's key for
			// the cache, and the row then shows the unselected background.
			WeatherManager.getInstance(holder.adapter.city.getContext()).removeCity(holder.city);

			CityCache.create(holder.adapter.city.getContext()).removeCity(holder.city.getKey());
			holder.selectIcon
					.setImageResource(R.drawable.weather_view_search_city_weather_city_background_unselected);
		}
	}
}
