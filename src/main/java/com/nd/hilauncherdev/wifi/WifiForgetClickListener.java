/*
 * Click handler for a row's state area, which getView tags with the row's WifiBean. On click it
 * re-reads the configured networks into the adapter's shared fields and finds the configuration
 * whose unquoted SSID equals the bean's SSID. For each match it enables that configuration through
 * the connector on a worker thread.
 */
package com.nd.hilauncherdev.wifi;

import android.net.wifi.WifiConfiguration;
import android.view.View;

import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

import java.util.Iterator;

class WifiForgetClickListener implements android.view.View.OnClickListener {

    final WifiListAdapter adapter;

    WifiForgetClickListener(WifiListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag is the bean that getView stores on stateLayout, so this handler always acts on
        // the row that was tapped.
        WifiBean item = (WifiBean) v.getTag();
        String ssid = item.getSsid();
        WifiConfiguration tempConfig = null;
        adapter.wifiUtil.refreshScanResults();
        adapter.savedConfigs = adapter.wifiUtil.getConfiguredNetworks();
        for (Iterator it = adapter.savedConfigs.iterator(); it.hasNext();) {
            adapter.currentConfig = (WifiConfiguration) it.next();
            String tempSsid = WifiHelper
                    .removeQuotes(adapter.currentConfig.SSID);
            // Equality is on the unquoted SSID, so a configured "Cafe" in quotes matches a bean
            // whose SSID is Cafe.
            if (ssid.equals(tempSsid)) {
                tempConfig = adapter.wifiConnector
                        .findConfiguredNetwork(tempSsid);
                // enableConfiguration waits while WiFi turns on, so it runs off the main thread.
                final WifiConfiguration config = tempConfig;
                ThreadUtil2.runOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        adapter.wifiConnector.enableConfiguration(config);
                    }
                });
            }
        }
    }
}
