/*
 * Caches the child views of one battery list row, so getView looks them up once at inflation
 * instead of on every bind.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class BatteryItemViewHolder{
    private final BatteryItemAdapter adapter;
    public RelativeLayout container;
    public TextView title;
    public TextView subtitle;
    public CheckBox checkBox;
    public ImageView icon;

    /**
     * The view must be inflated from battery_list_item. The casts throw ClassCastException if an
     * id points to a different widget type, and an id not found in the view leaves that field
     * null.
     */
    public BatteryItemViewHolder(BatteryItemAdapter adapter, View view) {
        this.adapter = adapter;
        container = (RelativeLayout) view
                .findViewById(R.id.battery_list_item_container);
        title = (TextView) view.findViewById(R.id.battery_item_title);
        subtitle = (TextView) view
                .findViewById(R.id.battery_item_summary);
        checkBox = (CheckBox) view.findViewById(R.id.battery_item_checkbox);
        icon = (ImageView) view
                .findViewById(R.id.battery_item_status_icon);
    }
}
