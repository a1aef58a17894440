/*
 * Opens a system settings screen when a toggle in TopMenu's first row is long-pressed; those are
 * the only cells given this listener. Unless the toggle's item is selected, the menu first hides
 * with the blank animation. The settings screen is then chosen from the view id, and ids not
 * listed start nothing.
 */
package com.nd.hilauncherdev.menu;

import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.R;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;

class ToggleLongClickListener implements View.OnLongClickListener {

    final TopMenu menu;

    ToggleLongClickListener(TopMenu menu) {
        this.menu = menu;
    }

    @Override
    public boolean onLongClick(View v) {
        com.nd.hilauncherdev.widget.systemtoggler.data.ToggleItem item = (com.nd.hilauncherdev.widget.systemtoggler.data.ToggleItem) v
                .getTag(R.id.toggle_view_tag);
        // A selected item leaves the menu open while the settings screen launches.
        if (!item.selected) {
            menu.setNeedBlankAnimation(true);
            menu.hide();
        }
        // each toggle view's id tells which system settings page to open
        switch (v.getId()) {
            case 2131297450:
                // The model name is upper-cased so the substring tests below can use upper-case
                // literals; the manufacturer is compared ignoring case, and one model is excluded
                // from the manufacturer match.
                String deviceName = DeviceUtils.getDeviceModel().toUpperCase();
                // these devices are sent to the main settings page instead
                if (deviceName != null && (deviceName.contains("LENOVO K910") || deviceName.contains("HUAWEI") || deviceName.contains("SM-")
                        || deviceName.contains("VIVO X510T") ||
                        ("OPPO".equalsIgnoreCase(DeviceUtils.getManufacturer()) && !"N1T".equals(deviceName)))) {
                    Intent wirelessSetting = new Intent(android.provider.Settings.ACTION_SETTINGS);
                    ActivityUtils.startSystemActivity(menu.launcher, wirelessSetting);
                } else {
                    // Every other device gets the wireless settings screen, the same target as a
                    // later case.
                    Intent wirelessSetting = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                    ActivityUtils.startSystemActivity(menu.launcher, wirelessSetting);
                }
                break;
            case 2131297455:
                Intent syncSettings = new Intent(android.provider.Settings.ACTION_SYNC_SETTINGS);
                ActivityUtils.startSystemActivity(menu.launcher, syncSettings);
                break;
            // These two ids share the display settings branch.
            case 2131297462:
            case 2131297469:
                Intent displaySettings = new Intent(android.provider.Settings.ACTION_DISPLAY_SETTINGS);
                ActivityUtils.startSystemActivity(menu.launcher, displaySettings);
                break;
            case 2131297466:
                Intent bluetoothSettings = new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
                ActivityUtils.startSystemActivity(menu.launcher, bluetoothSettings);
                break;
            case 2131297472:
                Intent wirelessSettings = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                ActivityUtils.startSystemActivity(menu.launcher, wirelessSettings);
                break;
            case 2131297476:
                Intent locationSettings = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                ActivityUtils.startSystemActivity(menu.launcher, locationSettings);
                break;
            case 2131297483:
                Intent soundSettings = new Intent(android.provider.Settings.ACTION_SOUND_SETTINGS);
                ActivityUtils.startSystemActivity(menu.launcher, soundSettings);
                break;
            case 2131297520:
                Intent wifiIntent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                ActivityUtils.startSystemActivity(menu.launcher, wifiIntent);
                break;
            default:
                break;
        }
        // Returning false leaves the long press unconsumed, so the view's click can still be
        // delivered on release. If hide has just set menuHiding, ToggleClickListener then returns
        // at once.
        return false;
    }
}
