/*
 * Long-press handler that opens the per-row city menu, but only for the saved city list.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.view.View;
import android.widget.AdapterView;

class CityLongClickListener implements AdapterView.OnItemLongClickListener {
	final ViewDrowFindCity city;

	CityLongClickListener(ViewDrowFindCity city) {
		this.city = city;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
        // Both branches return true, so the long press is always consumed. Search results get no
        // menu.
        if (city.cityListAdapter.searching)
            return true;

        city.showCityMenu(position);
        return true;
	}
}
