/*
 * Feeds the firewall screen's ListView with one row per FireWallApp, taken from a list the
 * activity owns. getView inflates a row once, caches its child views in a ViewHolder stored as the
 * row's tag, and on reuse only rebinds the label, traffic text, icon and the two blocked states.
 * Icons not yet loaded are fetched by IconLoadTask, which is given the row view. The wifi and
 * mobile toggles get click listeners that reach the same ViewHolder through their own tags.
 */
package com.nd.hilauncherdev.safecenter.firewall;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneno.android.launcher91.myphone.R;

import java.util.List;

class AppListAdapter extends BaseAdapter {

    List items;
    final FireWallMainActivity activity;

    public AppListAdapter(FireWallMainActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list instead of throwing.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return null. getView, by contrast, indexes items directly and
        // relies on the ListView asking only for positions below getCount.
        if (items != null && position >= 0 && position < items.size()) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder listItem;
        if (convertView == null) {
            convertView = activity.inflater.inflate(R.layout.safe_firewall_list_item, null);
            listItem = new ViewHolder();
            listItem.iconView = (ImageView)convertView.findViewById(R.id.app_item_img);
            listItem.nameView = (TextView)convertView.findViewById(R.id.app_item_name);
            listItem.trafficView = (TextView)convertView.findViewById(R.id.app_item_nettraffic);
            listItem.wifiView = (ImageView)convertView.findViewById(R.id.app_item_wifi_img);
            listItem.mobileView = (ImageView)convertView.findViewById(R.id.app_item_3g_img);
            listItem.upView = convertView.findViewById(R.id.safe_up_view);
            convertView.setTag(listItem);
        } else {
            listItem = (ViewHolder)convertView.getTag();
        }

        // Rebound on every call, so a recycled row always points at the app it now displays.
        listItem.app = (FireWallApp)items.get(position);

        listItem.nameView.setText(listItem.app.label);

        listItem.trafficView.setText(activity.getString(R.string.safe_notify_firewall_item_nettraffic_desc,
                listItem.app.getTrafficText()));

        listItem.iconView.setImageDrawable(listItem.app.icon);
        if (!listItem.app.iconLoaded && listItem.app.appInfo != null) {
            // The row view, not the app, is handed over. When the task finishes it reads whichever
            // ViewHolder the row holds at that moment, so a row recycled in the meantime shows the
            // icon of the app it now holds.
            new IconLoadTask().execute(listItem.app, activity.getPackageManager(), convertView);
        }

        listItem.wifiView.setSelected(listItem.app.wifiBlocked);
        // The tag lets the click listener find this row's app and views when the toggle is tapped.
        listItem.wifiView.setTag(listItem);
        listItem.wifiView.setOnClickListener(new WifiClickListener(this));

        listItem.mobileView.setSelected(listItem.app.mobileBlocked);
        listItem.mobileView.setTag(listItem);
        listItem.mobileView.setOnClickListener(new MobileClickListener(this));

        return convertView;
    }

}
