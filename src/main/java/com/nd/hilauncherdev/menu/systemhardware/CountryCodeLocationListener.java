/*
 * Receives location results registered by PandaHomeCheckMainActivity and writes "CountryCode:"
 * followed by the code into the given TextView. A null location shows an empty code instead of
 * leaving the old text.
 */
package com.nd.hilauncherdev.menu.systemhardware;

import android.widget.TextView;

import com.dalneno.location.LocationListener;
import com.dalneno.location.LocationSDKManager.LocInfo;

class CountryCodeLocationListener extends LocationListener {
    final TextView countryView;

    final PandaHomeCheckMainActivity activity;

    CountryCodeLocationListener(PandaHomeCheckMainActivity activity, TextView tv) {
        this.activity = activity;
        countryView = tv;
    }

    @Override
    public void onLocationChanged(LocInfo location) {
        String countryCode = "";
        if (location != null) {
            countryCode = location.countryCode;
        }
        countryView.setText("CountryCode:" + countryCode);
    }
}
