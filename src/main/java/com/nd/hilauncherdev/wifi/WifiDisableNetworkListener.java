/*
 * Click handler for the disconnect button of the connected-network dialog; it passes the item's
 * network id to WifiManager.disableNetwork through the adapter.
 */
package com.nd.hilauncherdev.wifi;

import android.content.DialogInterface;

class WifiDisableNetworkListener implements DialogInterface.OnClickListener {

    final WifiItemClickListener parent;
    final WifiBean item;

    WifiDisableNetworkListener(WifiItemClickListener parent, WifiBean item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        /* 断开网络连接 */
        this.parent.adapter.wifiManager.disableNetwork(item.getNetworkId());
    }
}
