/*
 * Holds the views of one city list row and fills them from a CityLocation. The view fields are
 * public and must be assigned by whoever inflates the row before bind or setupClick is called.
 * bind also stores the city, which CityCheckClickListener reads later to save or remove it.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.widget.ImageView;
import android.widget.TextView;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;
import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;

final class CityItemHolder {
	public TextView nameView;
	public TextView detailView;
	public ImageView selectIcon;
	public ImageView localIcon;
	final CityResultAdapter adapter;
	CityLocation city;

	CityItemHolder(CityResultAdapter cityResultAdapter) {
		adapter = cityResultAdapter;
	}

	// 填充城市LIST元素
	public void bind(CityLocation city) {
		this.city = city;
		nameView.setText(city.getProvince());
		detailView.setText(city.getCityDisplayName());
		// Both icons are reset on each bind, so a holder bound again for another city does not
		// keep the earlier city's icons.
		localIcon.setImageDrawable(null);
		selectIcon.setImageDrawable(null);
		// The location marker is independent of search mode and of the select icon.
		if (WeatherManager.getInstance(adapter.city.getContext()).isLocationCity(city)) {
			localIcon.setImageResource(R.drawable.weather_view_search_city_weather_city_icon_local_black);
		}

		// Outside search mode, only the default city gets an icon. In search mode the default city
		// outranks a saved one, and any other city shows the unselected background.
		if (!adapter.searching) {
			// 正常状态 默认城市灰色选中，其他透明
			if (WeatherManager.getInstance(adapter.city.getContext()).isDefaultCity(city)) {
				selectIcon
						.setImageResource(R.drawable.weather_view_search_city_weather_city_icon_default);
			}
		} else {
			// 搜索状态
			if (WeatherManager.getInstance(adapter.city.getContext()).isDefaultCity(city)) {
				selectIcon
						.setImageResource(R.drawable.weather_view_search_city_weather_city_icon_default);
			} else if (WeatherManager.getInstance(adapter.city.getContext()).hasCity(city.getKey())) {
				selectIcon
						.setImageResource(R.drawable.weather_view_search_city_weather_city_icon_selected);
			} else {
				selectIcon
						.setImageResource(R.drawable.weather_view_search_city_weather_city_background_unselected);
			}
		}
	}

	/**
	 * selectIcon must already be assigned; the listener reads this holder's current city when it
	 * is clicked.
	 */
	public void setupClick() {
		selectIcon.setOnClickListener(new CityCheckClickListener(this));
	}

}
