/*
 * Handles a tap on a city row. It stops any location lookup and, when a selection callback is set,
 * hands the tapped city to that callback.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.view.View;
import android.widget.AdapterView;

import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final ViewDrowFindCity city;

    CityItemClickListener(ViewDrowFindCity city) {
        this.city = city;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
        // Locating stops even when no callback is set, so a tap always cancels a running lookup.
        city.stopLocating();

        if (city.cityClickListener != null) {
            CityLocation c = city.cityListAdapter.getCity(position);
            // Only rows shown during a search are saved first. Rows in the normal list come from
            // WeatherManager's saved cities.
            if (city.cityListAdapter.searching) {
                city.saveCity(c);
            }
            city.cityClickListener.onCitySelected(c);
        }
    }
}
