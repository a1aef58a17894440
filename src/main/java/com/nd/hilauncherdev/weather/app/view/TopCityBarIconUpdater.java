/*
 * Chooses the top bar's select-city button image from the number of saved cities: exactly one city
 * shows the search-city image, and any other count shows the edit-mode image.
 */
package com.nd.hilauncherdev.weather.app.view;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;

class TopCityBarIconUpdater implements Runnable {

	final ViewTopCityBar bar;

	TopCityBarIconUpdater(ViewTopCityBar viewTopCityBar) {
		bar = viewTopCityBar;
	}

	/**
	 * 主要更新编辑模式与非编辑模式图标
	 */
	@Override
	public void run() {
		// Zero cities also falls through to the edit-mode image.
		if (WeatherManager.getInstance(bar.getContext()).getCities().size() == 1) {
			bar.selectCityBtn
					.setImageResource(R.drawable.weather_view_top_city_bar_to_search_city_background_selector);
		} else {
			bar.selectCityBtn
					.setImageResource(R.drawable.weather_view_city_top_bar_edit_mode_background);
		}
	}
}
