package com.nd.hilauncherdev.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WifiConnectorTest {

	private WifiBean bean(String ssid, String capabilities) {
		WifiBean bean = new WifiBean();
		bean.setSsid(ssid);
		bean.setPasswd("secret123");
		bean.setCapabilities(capabilities);
		return bean;
	}

	@Test
	public void wpaNetworkIsSavedWithQuotedKeyAndFoundByPlainSsid() {
		WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		WifiConnector connector = new WifiConnector(wifiManager);

		assertTrue(connector.connect(bean("home", "[WPA2-PSK-CCMP][ESS]")));

		WifiConfiguration saved = connector.findConfiguredNetwork("home");
		assertEquals("\"home\"", saved.SSID);
		assertEquals("\"secret123\"", saved.preSharedKey);
		assertTrue(saved.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK));
		// a WPA2 network needs RSN next to WPA
		assertTrue(saved.allowedProtocols.get(WifiConfiguration.Protocol.RSN));
	}

	@Test
	public void openNetworkGetsNoConfiguration() {
		WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		WifiConnector connector = new WifiConnector(wifiManager);

		assertFalse(connector.connect(bean("cafe", "[ESS]")));
		assertNull(connector.findConfiguredNetwork("cafe"));
	}
}
