/*
 * Handles a tap on a list row and chooses an action from the network's state. An unsaved network
 * opens WifiInfoDialogActivity with its SSID, capabilities and level. Any other network gets a
 * dialog built with WifiHelper.showDialog, with button labels paired with the dialog listeners in
 * this package. Those listeners keep this object as parent, so they can reach the adapter's
 * WifiManager, connector and lists.
 */
package com.nd.hilauncherdev.wifi;

import android.content.Intent;
import android.view.View;

import com.dalneno.android.launcher91.myphone.R;

class WifiItemClickListener implements android.view.View.OnClickListener {

    final WifiListAdapter adapter;
    final WifiBean item;

    WifiItemClickListener(WifiListAdapter adapter, WifiBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The bean comes from the keyed tag that getView sets on the row. getView passes the same
        // bean to the constructor, so the local item and this.item refer to the same network.
        WifiBean item = (WifiBean) v.getTag(R.id.wifi_item);
        String ssid = item.getSsid();

        WifiRemoveNetworkListener removeNetworkListener = new WifiRemoveNetworkListener(
                this, item);
        // Branches are checked in a fixed order: unsaved, then connected, then out of range (type
        // 0), then saved and in range. A network that is both unsaved and connected therefore
        // opens the info activity.
        if (adapter.unsavedItems.containsKey(ssid)) {
            // 未保存的
            Intent intent = new Intent(adapter.context,
                    WifiInfoDialogActivity.class);
            intent.putExtra("ssid", ssid);
            // Capabilities and level go to the info activity so that it can show the security type
            // and signal strength without scanning again.
            intent.putExtra("capabilities", this.item.getCapabilities());
            intent.putExtra("level", this.item.getLevel());
            adapter.context.startActivity(intent);
        } else if (ssid.equals(adapter.connectedSsid)) {
            // 已连接的
            WifiHelper.showDialog(adapter.context, 1,
                    android.R.drawable.btn_star, ssid,
                    String.format(WifiListAdapter.pointType3Text,
                            WifiHelper.getSecurityLabel(
                                    adapter.context,
                                    WifiHelper.getSecurityKey(this.item
                                            .getCapabilities())),
                            adapter.connectedStatus,
                            adapter.wifiUtil.getSecurityInfo(this.item.getLevel())
                                    .getName(adapter.context),
                            adapter.connectedIpText), WifiListAdapter.returnText,
                    new WifiCancelDialogListener(this),
                    WifiListAdapter.disconnectText,
                    new WifiDisableNetworkListener(this, item),
                    WifiListAdapter.forgetText, removeNetworkListener);
        } else {
            // 正常连接的
            if (item.getType() == 0) {
                // 扫描不到的范围
                WifiHelper.showDialog(adapter.context, 1,
                        android.R.drawable.btn_star, ssid,
                        adapter.context.getString(R.string.wifi_not_in_scape_tip), WifiListAdapter.returnText,
                        new WifiScopeTipDialogListener(this),
                        WifiListAdapter.forgetText, removeNetworkListener);
            } else {
                // Saved and in range: pointType4Text receives the security label and the signal
                // name, and the buttons are return, connect and forget.
                WifiHelper.showDialog(adapter.context, 1,
                        android.R.drawable.btn_star, ssid,
                        String.format(WifiListAdapter.pointType4Text,
                                WifiHelper.getSecurityLabel(
                                        adapter.context,
                                        WifiHelper.getSecurityKey(this.item
                                                .getCapabilities())),
                                adapter.wifiUtil.getSecurityInfo(this.item.getLevel())
                                        .getName(adapter.context)), WifiListAdapter.returnText,
                        new WifiConnectCancelListener(this),
                        WifiListAdapter.connectText, new WifiConnectDialogListener(this, ssid),
                        WifiListAdapter.forgetText, removeNetworkListener);
            }
        }
    }
}
