/*
 * Holds one row of the firewall list: an app's uid, label, per-network blocked flags and traffic
 * figure, filled by FireWallMainActivity. The package-private fields hold icon-loading state that
 * AppListAdapter and IconLoadTask share.
 */
package com.nd.hilauncherdev.safecenter.firewall;

import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.safecenter.stats.TrafficFormatter;

public class FireWallApp {

    public int uid;
    public String label;
    public boolean mobileBlocked;
    public boolean wifiBlocked;
    public ComponentName component;
    public float traffic;
    public String getTrafficText() {
        return TrafficFormatter.format(traffic);
    }
    
    ApplicationInfo appInfo;
    Drawable icon;
    boolean iconLoaded = false;
    
}
