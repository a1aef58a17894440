/*
 * Toggles the system setting wifi_use_static_ip between 1 and 0 and then refreshes the button
 * label.
 */
package com.nd.hilauncherdev.wifi;

import android.provider.Settings;
import android.view.View;

class WifiStaticIpToggleListener implements View.OnClickListener {
    
    final WifiSetMainActivity activity;
    
    WifiStaticIpToggleListener(WifiSetMainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // Flipping the flag first means that true is written as 0 and false as 1.
        activity.isStaticIp = !activity.isStaticIp;
        Settings.System.putInt(activity.getContentResolver(), "wifi_use_static_ip", activity.isStaticIp ? 1:0);
        // The flag is read back from the setting, so it matches what was actually stored even if
        // the write did not take effect.
        activity.isStaticIp = activity.isStaticIpEnabled();
        activity.updateStaticButtonText();
    }
}
