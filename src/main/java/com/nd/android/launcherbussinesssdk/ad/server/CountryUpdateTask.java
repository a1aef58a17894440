/*
 * Stores the new country code on the controller before reloading the strategy, so that
 * loadStrategy picks the matching pri_ section for that country.
 */
package com.nd.android.launcherbussinesssdk.ad.server;

class CountryUpdateTask implements Runnable {
    final CountryChangeListener owner;
    final String countryCode;

    CountryUpdateTask(CountryChangeListener owner, String countryCode) {
        this.owner = owner;
        this.countryCode = countryCode;
    }

    @Override
    public void run() {
        owner.controller.countryCode = countryCode;
        owner.controller.loadStrategy(owner.context);
    }
}
