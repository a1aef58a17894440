/*
 * Wraps a caller's location listener for LocationRefresher. Location updates go straight to the
 * wrapped listener. Country changes first run the base class handling, then go out through the
 * owning refresher to every registered CountryChangeListener.
 */
package com.nd.hilauncherdev.weather.provider.service;

import com.dalneno.location.LocationListener;
import com.dalneno.location.LocationSDKManager.LocInfo;

class ForwardingLocationListener extends LocationListener {

    ForwardingLocationListener(LocationRefresher refresher, LocationListener locationlistener) {
        owner = refresher;
        listener = locationlistener;
    }

    @Override
    public void onLocationChanged(LocInfo locinfo) {
        listener.onLocationChanged(locinfo);
    }

    @Override
    public void onCountryChanged(String code, String name) {
        super.onCountryChanged(code, name);
        owner.notifyCountryChanged(code, name);
    }

    private LocationListener listener;
    private LocationRefresher owner;
}
