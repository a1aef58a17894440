/*
 * Backs the WiFi list view with a list of WifiBean scan items. refresh reads the connected SSID,
 * its status and IP, and the configured networks. It then splits the items into saved and unsaved
 * maps keyed by the unquoted SSID. getView uses these values to pick each row's text and icons and
 * attaches click listeners to the row. The click and dialog listeners in this package read and
 * overwrite the package-visible fields directly, so these fields are shared state.
 */
package com.nd.hilauncherdev.wifi;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneno.android.launcher91.myphone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * wifi的listadapter
 *
 */
public class WifiListAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, load strings, open activities and show dialogs.
     */
    final Context context;

    /**
     * 当前连接的网络SSID
     */
    String connectedSsid;

    /**
     * 当前wifi开状态
     */
    String connectedStatus;

    /**
     * 已连接网络的IP地址
     */
    String connectedIpText;

    private LayoutInflater inflater;

    /**
     * Bean list shown by the list; getView casts each element to WifiBean.
     */
    private List items = new ArrayList();

    WifiManager wifiManager;

    WifiUtil wifiUtil;

    WifiConfiguration currentConfig;

    WifiConnector wifiConnector;

    /**
     * 保存的网络
     */
    List savedConfigs;

    /**
     * 已保存的网络 Map
     */
    private Map savedSsidMap = new HashMap();

    /**
     * 未保存的网络 Map
     */
    Map unsavedItems = new HashMap();

    /**
     * These strings are static, so every new adapter overwrites them. WifiItemClickListener reads
     * the package-visible ones when it builds dialogs.
     */
    private static String notInScopeText = "";
    static String disconnectText = "";
    static String forgetText = "";
    static String connectText = "";
    static String returnText = "";
    private static String pointType0Text = "";
    private static String pointType1Text = "";
    private static String pointType2Text = "";
    static String pointType3Text = "";
    static String pointType4Text = "";

    /**
     * The WifiManager, WifiUtil and connector must exist before refresh runs, because refresh
     * reads the connection state through wifiUtil.
     */
    public WifiListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.wifiUtil = WifiUtil.getInstance(context);
        this.wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        this.wifiConnector = new WifiConnector(wifiManager);
        // The strings are loaded before refresh, so getView and the click listeners never see the
        // empty defaults.
        notInScopeText = context.getString(R.string.wifi_not_in_scape);
        disconnectText = context.getString(R.string.wifi_disconnect);
        forgetText = context.getString(R.string.wifi_forget_point);
        connectText = context.getString(R.string.wifi_connect);
        returnText = context.getString(R.string.common_button_return);
        pointType0Text = context.getString(R.string.wifi_point_type0);
        pointType1Text = context.getString(R.string.wifi_point_type1);
        pointType2Text = context.getString(R.string.wifi_point_type2);
        pointType3Text = context.getString(R.string.wifi_point_type3);
        pointType4Text = context.getString(R.string.wifi_point_type4);
        this.refresh();
    }

    public void updateItems(List items) {
        this.items = items;
        this.refresh();
    }

    /**
     * Rebuilds the cached connection state and both SSID maps from current system data. Call it
     * whenever items changes, before the list is redrawn.
     */
    private void refresh() {
        this.connectedSsid = WifiHelper.removeQuotes(wifiUtil
                .getConnectedSsid());
        this.connectedStatus = wifiUtil.getConnectedStatus();
        this.connectedIpText = WifiHelper.formatIp(wifiUtil.getConnectedIp());
        // Both maps are cleared first, so a network forgotten since the last refresh does not stay
        // marked as saved.
        this.savedConfigs = wifiUtil.getConfiguredNetworks();
        savedSsidMap.clear();
        unsavedItems.clear();

        // Configured SSIDs are unquoted, so a stored value "Home" in quotes and a scanned Home use
        // the same key.
        for (Iterator it = savedConfigs.iterator(); it != null && it.hasNext();) {
            this.currentConfig = (WifiConfiguration) it.next();
            savedSsidMap.put(WifiHelper.removeQuotes(currentConfig.SSID),
                    currentConfig);
        }

        // An item counts as unsaved only when no configured network has its SSID. A duplicate SSID
        // in items keeps the last bean.
        for (Iterator it = items.iterator(); it != null && it.hasNext();) {
            WifiBean item = (WifiBean) it.next();
            if (!savedSsidMap.containsKey(item.getSsid()))
                unsavedItems.put(item.getSsid(), item);
        }
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Returns null and 0 for every position; getView reads items directly instead.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * Reuses convertView when it is given, otherwise inflates a new row. The visibility of each
     * part is then set from the network's state.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        WifiItemViewHolder holder = null;
        // A new row gets a holder stored as its tag, and later calls read it back through getTag.
        if (convertView == null) {
            itemView = inflater.inflate(R.layout.wifi_list_item, null);
            holder = new WifiItemViewHolder(this);
            holder.itemView = itemView.findViewById(R.id.wifi_item);
            holder.flagIcon = (ImageView) itemView
                    .findViewById(R.id.wifi_flag_icon);
            holder.keyLockIcon = (ImageView) itemView
                    .findViewById(R.id.wifi_key_lock);
            holder.ssidText = (TextView) itemView.findViewById(R.id.wifi_ssid);
            holder.infoText = (TextView) itemView.findViewById(R.id.wifi_info);
            holder.connectIcon = (ImageView) itemView
                    .findViewById(R.id.wifi_connect_img);
            holder.connectText = (TextView) itemView
                    .findViewById(R.id.wifi_connect_txt);
            holder.stateLayout = itemView.findViewById(R.id.wifi_state_layout);
            itemView.setTag(holder);
        } else {
            itemView = convertView;
            holder = (WifiItemViewHolder) itemView.getTag();
        }

        WifiBean item = (WifiBean) items.get(position);

        holder.ssidText.setText(item.getSsid());

        // Type 1 marks an in-range network; any other type is shown as out of range.
        if (item.getType() == 1) {
            // Connected: pointType1Text is filled with connectedStatus, the connect icon is shown
            // and the connect label and lock icon are hidden.
            if (item.getSsid().equals(this.connectedSsid)) {
                holder.infoText.setText(String.format(pointType1Text,
                        this.connectedStatus));
                holder.stateLayout.setVisibility(View.VISIBLE);
                holder.connectIcon.setVisibility(View.VISIBLE);
                holder.connectText.setVisibility(View.GONE);
                holder.keyLockIcon.setVisibility(View.GONE);
            } else if (savedSsidMap.containsKey(item.getSsid())) {
                // Saved but not connected: the saved prefix is followed by the security label and
                // the signal name, and the connect label is shown.
                holder.infoText.setText(pointType0Text
                        + String.format(
                                pointType2Text,
                                WifiHelper
                                        .getSecurityLabel(
                                                context,
                                                WifiHelper
                                                        .getSecurityKey(item
                                                                .getCapabilities())),
                                wifiUtil.getSecurityInfo(item.getLevel())
                                        .getName(context)));
                holder.stateLayout.setVisibility(View.VISIBLE);
                holder.connectIcon.setVisibility(View.GONE);
                holder.connectText.setVisibility(View.VISIBLE);
                holder.keyLockIcon.setVisibility(View.GONE);
            } else {
                // Unsaved: only the security and signal text is shown, the state area is hidden
                // and the lock icon is shown.
                holder.infoText.setText(String.format(
                        pointType2Text,
                        WifiHelper
                                .getSecurityLabel(
                                        context,
                                        WifiHelper
                                                .getSecurityKey(item
                                                        .getCapabilities())),
                        wifiUtil.getSecurityInfo(item.getLevel())
                                .getName(context)));
                holder.stateLayout.setVisibility(View.GONE);
                holder.keyLockIcon.setVisibility(View.VISIBLE);
            }
        } else {
            // Out of range: the fixed text is shown and the state area is hidden.
            holder.infoText.setText(notInScopeText);
            holder.stateLayout.setVisibility(View.GONE);
        }

        // The flag icon follows the signal level in every branch.
        holder.flagIcon.setImageResource(wifiUtil
                .getSecurityInfo(item.getLevel()).getIconRes(context));
        // The keyed tag is what WifiItemClickListener reads back with getTag(R.id.wifi_item).
        holder.itemView.setTag(R.id.wifi_item, item);
        // The plain tag on stateLayout is what WifiForgetClickListener reads back with getTag().
        holder.stateLayout.setTag(item);
        // New listeners are attached on every bind, so a recycled row never keeps the listener of
        // the item it showed before.
        holder.stateLayout
                .setOnClickListener(new WifiForgetClickListener(this));
        holder.itemView.setOnClickListener(new WifiItemClickListener(this,
                item));
        return itemView;

    }

}
