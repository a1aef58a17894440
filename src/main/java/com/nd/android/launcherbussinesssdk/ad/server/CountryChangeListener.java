/*
 * Registered with LocationRefresher by CustomADObtainController.init. On a country change it hands
 * the new code to a CountryUpdateTask on a background thread, so the strategy is parsed again off
 * the notifying thread.
 */
package com.nd.android.launcherbussinesssdk.ad.server;

import android.content.Context;

import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

class CountryChangeListener implements com.nd.hilauncherdev.weather.provider.service.CountryChangeListener {
    final CustomADObtainController controller;
    final Context context;

    CountryChangeListener(CustomADObtainController controller,
                          Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public void onCountryChanged(String s, final String newCountryCode) {
        ThreadUtil2.runInBackground(new CountryUpdateTask(this, newCountryCode));
    }
}
