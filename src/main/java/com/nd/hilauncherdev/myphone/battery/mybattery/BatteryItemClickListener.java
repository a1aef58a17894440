/*
 * Row click listener that chooses between running the item's own action and toggling the row's
 * selection.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

import com.nd.hilauncherdev.myphone.battery.mybattery.item.AbstractBatteryItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.bean.BatteryItemEntry;

class BatteryItemClickListener implements View.OnClickListener {

    private final BatteryItemAdapter adapter;
    private final BatteryItemEntry item;
    private final AbstractBatteryItem info;

    BatteryItemClickListener(BatteryItemAdapter adapter, BatteryItemEntry item, AbstractBatteryItem info) {
        this.adapter = adapter;
        this.item = item;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // A checked entry runs the item's own onClick action, while an unchecked one is toggled in
        // the selection unless it is recommended. Clicking a recommended, unchecked row therefore
        // does nothing.
        if (item.checked) {
            info.onClick();
        } else {
            if (!info.isRecommended()) {
                adapter.toggleItem(item);
            }
        }
    }


}
