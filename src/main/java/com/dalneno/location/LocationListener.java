/*
 * Adapter with empty implementations of both callbacks, so subclasses override only what they
 * need.
 */
package com.dalneno.location;

public abstract class LocationListener implements ILocationListener {
    @Override
    public void onLocationChanged(LocationSDKManager.LocInfo locInfo) {

    }

    @Override
    public void onCountryChanged(String oldCountryCode, String newCountryCode) {

    }
}
