/*
 * Click listener bound to a row's checkbox that toggles its entry's membership in the adapter's
 * selection through toggleItem. That call also notifies the handler and redraws the list.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

import com.nd.hilauncherdev.myphone.battery.mybattery.bean.BatteryItemEntry;

class BatteryItemCheckListener implements View.OnClickListener {

    private final BatteryItemAdapter adapter;
    private final BatteryItemEntry item;

    BatteryItemCheckListener(BatteryItemAdapter adapter, BatteryItemEntry item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.toggleItem(item);
    }
}
