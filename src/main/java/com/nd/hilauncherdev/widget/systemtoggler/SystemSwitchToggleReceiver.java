/*
 * Base broadcast receiver for the switch panel. Its constructor builds one IntentFilter covering
 * wifi, bluetooth, connectivity, ringer, airplane, location, sync, storage, vibration and launcher
 * actions, and onReceive hands every intent to the subclass's handleToggle. Callers register an
 * instance with its own getIntentFilter(), as the detail activity does in onCreate, so the filter
 * and the receiver stay paired.
 */
package com.nd.hilauncherdev.widget.systemtoggler;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.widget.systemtoggler.widget.SwitchWidget;

public abstract class SystemSwitchToggleReceiver extends HiBroadcastReceiver {

    private IntentFilter intentFilter;

    public SystemSwitchToggleReceiver() {
        // The filter is built once per instance, and any action added here reaches every subclass.
        intentFilter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
        intentFilter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        intentFilter.addAction("com.android.sync.SYNC_CONN_STATUS_CHANGED");
        intentFilter.addAction("com.android.huawei.AUTOROTATE_ACTION_SETTING_CHANGED");
        intentFilter.addAction(SystemToggler.TOGGLE_RECEIVE_ACTION);
        intentFilter.addAction(Intent.ACTION_UMS_CONNECTED);
        intentFilter.addAction(Intent.ACTION_UMS_DISCONNECTED);
        intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        intentFilter.addAction(SwitchWidget.MODIFY_WIDGET_ACTION);
        intentFilter.addAction("android.media.VIBRATE_SETTING_CHANGED");
        intentFilter.addAction("com.nd.android.launcher91.REFRESH_SHORTCUT_UI");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        handleToggle(context, intent);
    }

    /**
     * Returns the same filter object each time, so changes made to it affect later registrations.
     */
    public IntentFilter getIntentFilter() {
        return intentFilter;
    }

    /**
     * Subclasses decide what each action changes; it is called for every broadcast that reaches
     * onReceive.
     */
    protected abstract void handleToggle(Context context, Intent intent);

}
