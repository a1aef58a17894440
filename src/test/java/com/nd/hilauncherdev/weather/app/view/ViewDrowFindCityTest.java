package com.nd.hilauncherdev.weather.app.view;

import static org.junit.Assert.assertEquals;

import com.dalneno.android.launcher91.R;
import com.dalneno.http.LocalServer;
import com.nd.hilauncherdev.weather.app.activity.SearchCityActivity;
import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The weather server is a local one, reached as the HTTP proxy of the server's own host name.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewDrowFindCityTest {

	private LocalServer server;

	@After
	public void tearDown() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		if (server != null) {
			server.server.stop(0);
		}
	}

	@Test
	public void typingACityNameListsTheServersMatches() throws Exception {
		server = new LocalServer(200, Collections.<String, String>emptyMap(),
				("{\"type\":3,\"content\":[{\"Key\":\"2151330\",\"LocalizedName\":\"Beijing\","
						+ "\"AdministrativeArea\":{\"LocalizedName\":\"Beijing\"},\"Country\":{\"LocalizedName\":\"China\"}}]}")
						.getBytes("UTF-8"));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.server.getAddress().getPort()));
		SearchCityActivity activity = Robolectric.buildActivity(SearchCityActivity.class).setup().get();
		ViewDrowFindCity search = (ViewDrowFindCity) activity.findViewById(R.id.dscv_city_search);

		search.searchInput.setText("Beijing");
		for (int i = 0; i < 50 && search.cityListAdapter.getCount() == 0; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}

		assertEquals(1, search.cityListAdapter.getCount());
		CityLocation city = search.cityListAdapter.getCity(0);
		assertEquals("2151330", city.getKey());
		assertEquals("China", city.getDistrict());
	}
}
