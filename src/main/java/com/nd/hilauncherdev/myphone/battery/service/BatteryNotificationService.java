/*
 * Keeps a battery notification current while the service runs. onCreate registers broadcast
 * receivers and four settings observers, and onDestroy unregisters the same set. The shown
 * receivers and NotificationHandler share the static level, charging, notifyEnabled and screenOn
 * fields. They refresh through DeviceToggles.updateBatteryInfo only when notifyEnabled is set and,
 * except on screen-on, the screen is on. onStartCommand loads cached battery values and decides
 * whether notifications are enabled.
 */
package com.nd.hilauncherdev.myphone.battery.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;

import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatterySettings;
import com.nd.hilauncherdev.observer.AirplaneModeObserver;
import com.nd.hilauncherdev.observer.BrightnessModeObserver;
import com.nd.hilauncherdev.observer.BrightnessObserver;
import com.nd.hilauncherdev.observer.MobileDataObserver;
import com.nd.hilauncherdev.settings.SettingsPreferences;

public class BatteryNotificationService extends Service {
   
    /**
     * Static, so the receivers and handler reading it through their service reference see one
     * shared value; onStartCommand treats zero as not yet loaded.
     */
    static int batteryLevel = 0;
    static boolean charging = false;
    /**
     * Stays false until onStartCommand runs, so receivers registered in onCreate skip every
     * refresh before the first start command.
     */
    static boolean notifyEnabled = false;
    /**
     * Starts true and is set by ScreenStateReceiver on screen on and off broadcasts; the other
     * shown receivers and the handler skip refreshing while it is false.
     */
    static boolean screenOn = true;
    
    /**
     * Set to the service itself in onCreate; ConnectivityReceiver, NotificationHandler and
     * ScreenStateReceiver pass it instead of the broadcast's context.
     */
    Context appContext;

    private IntentFilter batteryChangedFilter = new IntentFilter(
            Intent.ACTION_BATTERY_CHANGED);
    private IntentFilter wifiStateFilter = new IntentFilter(
            WifiManager.WIFI_STATE_CHANGED_ACTION);
    private IntentFilter connectivityFilter = new IntentFilter(
            ConnectivityManager.CONNECTIVITY_ACTION);
    private IntentFilter patternChangeFilter = new IntentFilter(
            "com.nd.hilauncherdev.myphone.battery.patternChangeBroadcast");
    private IntentFilter batteryChangeFilter = new IntentFilter(
            "Filter_Battery_Change");
    /**
     * Built in onCreate with both screen-off and screen-on actions, so a single
     * ScreenStateReceiver handles both transitions.
     */
    private IntentFilter screenFilter;
    private IntentFilter extraFilter = new IntentFilter(
            "android.bluetooth.adapter.action.STATE_CHANGED");
    
    private BroadcastReceiver patternReceiver = new PatternChangeReceiver(this);
    private BroadcastReceiver wifiReceiver = new WifiStateReceiver(this);
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(
            this);
    private BroadcastReceiver batteryReceiver = new BatteryChangedReceiver(
            this);
    private BroadcastReceiver batteryChangeReceiver = new BatteryFilterReceiver(
            this);
    private BroadcastReceiver extraReceiver = new ExtraStateReceiver(this);
    
    private MobileDataObserver mobileDataObserver;
    private AirplaneModeObserver airplaneObserver;
    private BrightnessObserver brightnessObserver;
    private BrightnessModeObserver brightnessModeObserver;
    
    private BroadcastReceiver screenReceiver = new ScreenStateReceiver(this);
    private Handler handler = new NotificationHandler(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        screenFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the latest battery
        // state to batteryReceiver right away.
        registerReceiver(batteryReceiver, batteryChangedFilter);
        registerReceiver(wifiReceiver, wifiStateFilter);
        registerReceiver(connectivityReceiver, connectivityFilter);
        registerReceiver(patternReceiver, patternChangeFilter);
        registerReceiver(batteryChangeReceiver, batteryChangeFilter);
        registerReceiver(screenReceiver, screenFilter);
        extraFilter.addAction("android.location.PROVIDERS_CHANGED");
        registerReceiver(extraReceiver, extraFilter);

        // The observers must exist before registerObservers runs, because it registers these
        // fields with the content resolver.
        brightnessObserver = new BrightnessObserver(handler);
        brightnessModeObserver = new BrightnessModeObserver(handler);
        mobileDataObserver = new MobileDataObserver(handler);
        airplaneObserver = new AirplaneModeObserver(handler);

        registerObservers(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each receiver registered in onCreate is unregistered here; unregistering one that was
        // never registered throws IllegalArgumentException, so this list must match onCreate's.
        unregisterReceiver(batteryReceiver);
        unregisterReceiver(wifiReceiver);
        unregisterReceiver(connectivityReceiver);
        unregisterReceiver(patternReceiver);
        unregisterReceiver(batteryChangeReceiver);
        unregisterReceiver(extraReceiver);
        unregisterReceiver(screenReceiver);

        unregisterObservers(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A zero level is taken to mean nothing is loaded yet, so the stored "current_capacity"
        // and "charging_status" are read; a real level of zero also triggers this reload.
        if (batteryLevel == 0) {
            batteryLevel = BatterySettings.getInstance(appContext).getInt(
                    "current_capacity", 0);
            charging = BatterySettings.getInstance(appContext).getBoolean(
                    "charging_status", false);
        }
        
        // Read again on every start command; when unsupported, the current notification is
        // cancelled and all gated refreshes stop.
        notifyEnabled = SettingsPreferences.getInstance2().isSupported();
        if ( !notifyEnabled )
            DeviceToggles.cancelNotification(appContext);

        return START_STICKY;
    }

    private void registerObservers(Context context) {
        Uri uri = android.provider.Settings.System
                .getUriFor("screen_brightness_mode");
        context.getContentResolver().registerContentObserver(uri, false,
                brightnessModeObserver);
        uri = android.provider.Settings.System.getUriFor("screen_brightness");
        context.getContentResolver().registerContentObserver(uri, false,
                brightnessObserver);
        uri = DeviceToggles.getMobileDataSettingUri();
        context.getContentResolver().registerContentObserver(uri, false,
                mobileDataObserver);
        uri = android.provider.Settings.System.getUriFor("airplane_mode_on");
        context.getContentResolver().registerContentObserver(uri, false,
                airplaneObserver);
    }

    private void unregisterObservers(Context context) {
        context.getContentResolver()
                .unregisterContentObserver(brightnessModeObserver);
        context.getContentResolver().unregisterContentObserver(
                brightnessObserver);
        context.getContentResolver()
                .unregisterContentObserver(mobileDataObserver);
        context.getContentResolver().unregisterContentObserver(airplaneObserver);
    }

}
