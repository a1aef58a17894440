/*
 * Location callback for the city picker. Each fix is resolved into a city on a background thread,
 * and the view's weatherService is cleared.
 */
package com.nd.hilauncherdev.weather.app.view;

import com.dalneno.location.LocationListener;
import com.dalneno.location.LocationSDKManager;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

class LocationResultListener extends LocationListener {

    final ViewDrowFindCity city;

    LocationResultListener(ViewDrowFindCity city) {
        this.city = city;
    }
	
	@Override
	public void onLocationChanged(LocationSDKManager.LocInfo info) {
		ThreadUtil2.execute(new LocationResolveTask(this, info));
		// A null weatherService makes CityResultAdapter.refreshList show the "insert local city"
		// entry during a search.
		city.weatherService = null;
	}

}
