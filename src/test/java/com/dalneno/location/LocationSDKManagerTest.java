package com.dalneno.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.dalneno.location.util.LocSP;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationSDKManagerTest {

	@Test
	public void offlineGpsFixReachesTheListenerAndIsSaved() throws Exception {
		// The manager is a process-wide singleton: drop the one an earlier test's application made.
		java.lang.reflect.Field instance = LocationSDKManager.class.getDeclaredField("mLocMgr");
		instance.setAccessible(true);
		instance.set(null, null);
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(40.79);
		fix.setLongitude(-77.86);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

		final AtomicReference<LocationSDKManager.LocInfo> got = new AtomicReference<>();
		LocationSDKManager.getInstance(app).getLocation(new ILocationListener() {
			@Override
			public void onLocationChanged(LocationSDKManager.LocInfo info) {
				got.set(info);
			}

			@Override
			public void onCountryChanged(String oldCountryCode, String newCountryCode) {
			}
		});
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(LocationSDKManager.SOURCE_GPS, got.get().source);
		assertEquals(40.79, got.get().latitude, 1e-9);
		assertEquals(-77.86, LocSP.getInstance(app).getLng(), 1e-9);
	}

	@Test
	public void aListenerThatRemovesItselfOnTheFixLetsTheNextOneHaveItToo() throws Exception {
		java.lang.reflect.Field instance = LocationSDKManager.class.getDeclaredField("mLocMgr");
		instance.setAccessible(true);
		instance.set(null, null);
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(40.79);
		fix.setLongitude(-77.86);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

		final LocationSDKManager manager = LocationSDKManager.getInstance(app);
		final AtomicReference<LocationSDKManager.LocInfo> first = new AtomicReference<>();
		final AtomicReference<LocationSDKManager.LocInfo> second = new AtomicReference<>();
		manager.getLocation(new ILocationListener() {
			@Override
			public void onLocationChanged(LocationSDKManager.LocInfo info) {
				first.set(info);
				manager.removeListener(this);
			}

			@Override
			public void onCountryChanged(String oldCountryCode, String newCountryCode) {
			}
		});
		manager.getLocation(new ILocationListener() {
			@Override
			public void onLocationChanged(LocationSDKManager.LocInfo info) {
				second.set(info);
			}

			@Override
			public void onCountryChanged(String oldCountryCode, String newCountryCode) {
			}
		});
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(40.79, first.get().latitude, 1e-9);
		assertEquals(40.79, second.get().latitude, 1e-9);
	}
}
