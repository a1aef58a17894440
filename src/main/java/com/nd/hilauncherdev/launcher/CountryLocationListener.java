/*
 * Reports the device's country code to analytics once a location fix arrives, and tags the event
 * with the active network type. StatisticsPlugin.requestLocation passes this listener to
 * LocationRefresher, which calls onLocationChanged.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;

import com.dalneno.location.LocationListener;
import com.dalneno.location.LocationSDKManager.LocInfo;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;

class CountryLocationListener extends LocationListener {

    final StatisticsPlugin owner;
    final Context context;

    CountryLocationListener(StatisticsPlugin owner, Context context) {
        this.owner = owner;
        this.context = context;
    }
    
    @Override
    public void onLocationChanged(LocInfo info) {
    	
        // A null fix still sends an event, but with an empty country code.
        String countryCode = "";
        if (info != null) {
        	countryCode = info.countryCode;
        }

        // Wi-Fi is checked first, so when Wi-Fi and mobile data are both on, only the Wi-Fi event
        // id is sent; the third id covers the case where neither is on.
        if (SystemToggler.isWifiEnabled2(context)) {
            HiAnalytics.submitEvent(context, 61700001, countryCode);
        } else if (SystemToggler.isMobileDataEnabled(context)) {
            HiAnalytics.submitEvent(context, 61700002, countryCode);
        } else {
            HiAnalytics.submitEvent(context, 61700003, countryCode);
        }
        
    }
}
