/*
 * Location SDK listener tied to one manager and to the city code it was created for. Each location
 * change is wrapped in a LocationResultTask and passed to ThreadUtil2.execute.
 */
package com.nd.hilauncherdev.weather.provider.cache;

import com.dalneno.location.LocationListener;
import com.dalneno.location.LocationSDKManager;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

class LocationUpdateListener extends LocationListener {

    final WeatherManager loader;
    final String cityCode;

    LocationUpdateListener(WeatherManager loader, String cityCode) {
        this.loader = loader;
        this.cityCode = cityCode;
    }

    @Override
    public void onLocationChanged(LocationSDKManager.LocInfo locInfo) {
        ThreadUtil2.execute(new LocationResultTask(this, locInfo));
    }

}
