package com.nd.hilauncherdev.weather.provider.service;

import static org.junit.Assert.assertEquals;

import com.dalneno.location.LocationListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationRefresherTest {

	@Test
	public void countryChangeReachesEachRegisteredListenerOnceUntilRemoved() {
		final List<String> received = new ArrayList<String>();
		CountryChangeListener registered = new CountryChangeListener() {
			@Override
			public void onCountryChanged(String code, String name) {
				received.add(code + ">" + name);
			}
		};
		LocationRefresher.addListener(registered);
		// a second registration of the same listener is ignored
		LocationRefresher.addListener(registered);
		LocationRefresher refresher = LocationRefresher.create(RuntimeEnvironment.getApplication(), false,
				new LocationListener() {
				});
		refresher.cancel();

		refresher.listener.onCountryChanged("CN", "US");
		assertEquals(Arrays.asList("CN>US"), received);

		LocationRefresher.removeListener(registered);
		refresher.listener.onCountryChanged("US", "JP");
		assertEquals(1, received.size());
	}
}
