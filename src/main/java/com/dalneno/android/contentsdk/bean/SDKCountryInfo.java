/*
 * Adds an integer status to CountryInfo; the inherited equals ignores it.
 */
package com.dalneno.android.contentsdk.bean;

public class SDKCountryInfo extends CountryInfo {
    private int countryStatus;

    public int getCountryStatus() {
        return countryStatus;
    }

    public void setCountryStatus(int countryStatus) {
        this.countryStatus = countryStatus;
    }

}
