/*
 * Confirm handler for the delete dialog. It removes the chosen city from WeatherManager and from
 * CityCache by key, then reloads the list and the local-city entry.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.content.DialogInterface;

import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;
import com.nd.hilauncherdev.weather.provider.api.CityCache;

class DeleteCityConfirmListener implements DialogInterface.OnClickListener {

    final CityDeleteClickListener parent;

    DeleteCityConfirmListener(CityDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // Both removals read the row before loadCities runs. After the reload, the same index can
        // point to another city.
        WeatherManager.getInstance(parent.city.getContext()).removeCity(parent.city.cityListAdapter.getCity(parent.position));
        CityCache.create(parent.city.getContext()).removeCity(parent.city.cityListAdapter.getCity(parent.position).getKey());

        parent.city.cityListAdapter.loadCities();
        // Refreshes the local-city entry, which may depend on the city just removed.
        parent.city.refreshLocalCity();
    }

}
