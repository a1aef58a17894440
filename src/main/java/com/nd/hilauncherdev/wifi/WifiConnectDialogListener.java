/*
 * Click handler for the connect button in the dialog that WifiItemClickListener opens for a saved,
 * in-range network. On click it re-reads the configured networks into the shared adapter and looks
 * for one whose SSID matches the tapped item. For each match it looks up the stored configuration
 * and hands it to the connector on a worker thread. The adapter's savedConfigs and currentConfig
 * fields are overwritten as it goes.
 */
package com.nd.hilauncherdev.wifi;

import android.content.DialogInterface;
import android.net.wifi.WifiConfiguration;

import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

import java.util.Iterator;

class WifiConnectDialogListener implements DialogInterface.OnClickListener {

    final WifiItemClickListener parent;
    final String ssid;

    WifiConnectDialogListener(WifiItemClickListener parent, String ssid) {
        this.parent = parent;
        this.ssid = ssid;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WifiConfiguration tempConfig = null;
        parent.adapter.wifiUtil.refreshScanResults();
        parent.adapter.savedConfigs = parent.adapter.wifiUtil
                .getConfiguredNetworks();
        // Writing to the adapter's savedConfigs and currentConfig changes state that the adapter
        // also uses in refresh and getView.
        for (Iterator it = parent.adapter.savedConfigs.iterator(); it.hasNext();) {
            parent.adapter.currentConfig = (WifiConfiguration) it.next();
            String tempSsid = WifiHelper
                    .removeQuotes(parent.adapter.currentConfig.SSID);
            // Configured SSIDs pass through removeQuotes first so that a stored value such as
            // "Home" in quotes matches the plain name Home.
            if (ssid.equals(tempSsid)) {
                tempConfig = parent.adapter.wifiConnector
                        .findConfiguredNetwork(tempSsid);
                // enableConfiguration waits while WiFi turns on, so it runs off the main thread.
                final WifiConfiguration config = tempConfig;
                ThreadUtil2.runOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        parent.adapter.wifiConnector.enableConfiguration(config);
                    }
                });
            }
        }
    }
}
