package com.nd.hilauncherdev.safecenter.firewall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One row of the firewall list and the app it shows.
 */
class ViewHolder {
    ImageView iconView;
    TextView nameView;
    TextView trafficView;
    ImageView wifiView;
    ImageView mobileView;
    View upView;
    FireWallApp app;
}
