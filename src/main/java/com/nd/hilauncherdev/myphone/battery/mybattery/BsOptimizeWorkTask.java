/*
 * Background reclaim run for the optimize screen. It calls reclaim on each selected item, sums the
 * returned minutes into extraMinutes and records the reclaimed entries in items. It then rereads
 * the battery level and posts code 1 so the UI thread can update.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import com.nd.hilauncherdev.kitset.util.DeviceInfo;
import com.nd.hilauncherdev.menu.power.MenuConfig;
import com.nd.hilauncherdev.myphone.battery.mybattery.bean.BatteryItemEntry;

class BsOptimizeWorkTask implements Runnable {
    private final BsOptimizeStartClickListener owner;

    BsOptimizeWorkTask(BsOptimizeStartClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // items is refilled from scratch on each run, so it holds only the entries reclaimed
            // this time.
            if (owner.activity.items.size() > 0) {
                owner.activity.items.clear();
            }

            // The loop body runs at most once, because refreshing is cleared at its end, and the
            // inner check lets the cancel button stop it between items. If refreshing is false on
            // entry, nothing is reclaimed. For example, three items returning 10, 5 and 0 give an
            // extraMinutes of 15.
            while (owner.activity.refreshing) {
                owner.activity.extraMinutes = 0;
                for (BatteryItemEntry batteryItemEntry : owner.activity.batteryUtil.getSelectedList()) {
                    owner.activity.statsHelper = batteryItemEntry.item;
                    owner.activity.extraMinutes += owner.activity.statsHelper.reclaim();
                    owner.activity.items.add(batteryItemEntry);
                    if (!owner.activity.refreshing) {
                        break;
                    }
                }
                owner.activity.refreshing = false;
            }

            // The task waits 5 seconds before reading the level when the only selected item is
            // customer_app, the device is rooted and the super shell is available.
            if (owner.activity.batteryUtil.getSelectedList().size() == 1
                    && owner.activity.batteryUtil.getSelectedList().get(0).packageName
                    .equals("customer_app") && DeviceInfo.isRooted()
                    && MenuConfig.isSuperShellAvailable()) {
                Thread.sleep(5000);
            }

            owner.activity.batteryLevel = owner.activity.batteryUtil
                    .getBatteryLevel(owner.activity.context);
            owner.activity.tick = owner.activity.batteryLevel;
            owner.activity.levelList = owner.activity.batteryUtil.getLevelList();

            // items is handed to BatteryUtil after the message is posted, so the UI thread may
            // handle code 1 first.
            owner.activity.handler.sendEmptyMessage(1);

            owner.activity.batteryUtil.setItems(owner.activity.items);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
