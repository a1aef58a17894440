/*
 * Holds the views of one list row, found once when the row layout is inflated. getView stores it
 * as the row's tag so that a recycled row can skip the findViewById lookups.
 */
package com.nd.hilauncherdev.wifi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class WifiItemViewHolder {

    final WifiListAdapter adapter;
    public View itemView;
    public ImageView flagIcon;
    public ImageView keyLockIcon;
    public TextView ssidText;
    public TextView infoText;
    public ImageView connectIcon;
    public TextView connectText;
    public View stateLayout;

    WifiItemViewHolder(WifiListAdapter adapter) {
        this.adapter = adapter;
    }
}
