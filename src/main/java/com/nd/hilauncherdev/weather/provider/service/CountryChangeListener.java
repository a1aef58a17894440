/*
 * Receives the country code and name that LocationRefresher passes on each country change.
 */
package com.nd.hilauncherdev.weather.provider.service;

public abstract interface CountryChangeListener {
	public abstract void onCountryChanged(String code, String name);
}
