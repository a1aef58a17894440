/*
 * Sets up the battery features when its broadcast arrives. It hands clearing of stored app battery
 * records to ThreadUtil.execute and starts BatteryService and ChargeLockerBatteryService. It also
 * schedules BatteryUtil's log alarm and asks TimeSwitchScheduler to reschedule all entries, all
 * within one onReceiveHandler call in that order.
 */
package com.nd.hilauncherdev.myphone.battery.receiver;

import android.content.Context;
import android.content.Intent;

import com.dalneno.android.launcher91.chargelocker.battery.service.ChargeLockerBatteryService;
import com.nd.hilauncherdev.kitset.util.ThreadUtil;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastStaticReceiver;
import com.nd.hilauncherdev.myphone.battery.mybattery.service.BatteryService;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryUtil;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.TimeSwitchScheduler;

/**
 * 开机启动Receiver
 */
public class BootBroadcastReceiver extends HiBroadcastStaticReceiver {

    @Override
    public void onReceiveHandler(final Context context, Intent intent) {
        // 清理保存的电池信息
        ThreadUtil.execute(new BatteryInitTask(BootBroadcastReceiver.this, context));

        Intent msgIntent = new Intent(context, BatteryService.class);
        context.startService(msgIntent);

        // Scheduled again on every receipt of the broadcast, using the context passed to the
        // handler.
        BatteryUtil.getInstance(context).scheduleLogAlarm(context);

        //启动充电锁屏service
        Intent lockerIntent = new Intent(context, ChargeLockerBatteryService.class);
        context.startService(lockerIntent);

        TimeSwitchScheduler.rescheduleAll(context);

    }
}
