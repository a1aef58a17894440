/*
 * Click handler for the forget button in the WifiItemClickListener dialogs; it removes the item's
 * saved configuration through WifiManager.removeNetwork.
 */
package com.nd.hilauncherdev.wifi;

import android.content.DialogInterface;

class WifiRemoveNetworkListener implements DialogInterface.OnClickListener {

    final WifiItemClickListener parent;
    final WifiBean item;

    WifiRemoveNetworkListener(WifiItemClickListener parent, WifiBean item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        /* 移除网络配置 */
        this.parent.adapter.wifiManager.removeNetwork(item.getNetworkId());
    }
}
