/*
 * Battery-saving item that turns Bluetooth off when reclaimed and counts as recommended while
 * Bluetooth is already off.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.item;

import android.content.Context;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;

/**
 * 蓝牙
 */
public class BluetoothItem extends AbstractBatteryItem {

    public static final String BLUETOOTH_TYPE = "bluetooth";
    private Context context;
    /**
     * Static, so it is shared by every BluetoothItem in the process; reclaim sets it to true and
     * nothing in this class resets it.
     */
    public static boolean hasReclaimed = false;

    public BluetoothItem(Context context) {
        this.context = context;
    }

    @Override
    public String getTitle() {
        return context.getString(2131296933);
    }

    @Override
    public long reclaim() {
        long speed = 0;
        DeviceToggles.setBluetoothEnabled(context, false);
        hasReclaimed = true;
        // Always returns 0, whether or not Bluetooth was on before the call.
        return speed;
    }

    @Override
    public boolean isRecommended() {
        return !SystemToggler.isBluetoothEnabled();
    }
}
