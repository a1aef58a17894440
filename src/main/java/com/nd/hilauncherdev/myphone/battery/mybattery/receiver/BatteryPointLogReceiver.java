/*
 * Records the battery level once per half-hour slot of the day in a single '#'-separated
 * preference string, and drives periodic collection of process statistics. Each broadcast first
 * runs the calendar checks. It then maps the current time to a slot index and loads the saved day
 * string, or a fresh all-zero one in the first slot after midnight. Finally it overwrites that
 * slot with the live level and writes the joined string back. The "battery_level_at_hour" string
 * is the only state kept between calls, so slots no broadcast reached keep an earlier value or
 * zero.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.receiver;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastStaticReceiver;
import com.nd.hilauncherdev.myphone.battery.database.AppBatteryDatabase;
import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatterySettings;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryUtil;

import java.util.Calendar;

/**
 * 30分钟时间点获取电量的广播接收器
 */
public class BatteryPointLogReceiver extends HiBroadcastStaticReceiver {

    public void onReceiveHandler(Context context, Intent intent) {
        try {
            Calendar now = Calendar.getInstance();
            Calendar preHours = Calendar.getInstance();
            Calendar hour = Calendar.getInstance();

            // 检查是否执行相应的分时日的采集
            checkCalendarTasks(context, now);

            // preHours is today's midnight and hour is now with seconds dropped, so their
            // difference is the time elapsed since midnight.
            preHours.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            hour.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), 0);
            long timeInterval = hour.getTimeInMillis() - preHours.getTimeInMillis();
            // For example 14:45 is 885 minutes after midnight, and 885 / 30 = 29, so slot 29; the
            // index runs from 0 at 00:00 up to 47 for 23:30–23:59.
            int position = (int) ((long) timeInterval / 1000 / 60 / 30);
            StringBuilder sb = new StringBuilder();
            String layoutStr;
            // The 00:00–00:29 slot starts a new day, so yesterday's values are dropped instead of
            // read back.
            if (position == 0) {
                layoutStr = "0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0";
            } else {
                layoutStr = BatterySettings.getInstance(context).getString("battery_level_at_hour", "0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0");
            }
            String[] levelArray = layoutStr.split("#");
            // Only the current slot changes; every other value in the loaded string is written
            // back as it was.
            levelArray[position] = String.valueOf(DeviceToggles.getBatteryLevel(context, null));
            int size = levelArray.length;
            for (int i = 0; i < size; i++) {
                if (i == size - 1) {
                    sb.append(levelArray[i]);
                } else {
                    sb.append(levelArray[i]).append("#");
                }
            }
            BatterySettings.getInstance(context).putString3("battery_level_at_hour", sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查相应的分时日的数据采集
     */
    private void checkCalendarTasks(final Context context, Calendar now) {
        // 采集进程信息
        if (!(now.get(Calendar.MINUTE) == 0) && now.get(Calendar.HOUR_OF_DAY) % 2 != 0) {
            // Runs on every broadcast in an odd hour except exactly on the hour, e.g. 13:30
            // collects but 13:00 and 14:30 do not.
            ThreadUtil2.runInBackground(new PointLogRunnable(this, context));
        }

        // 隔一天在凌晨三点清空进程数据, 之后采集进程信息
        if (now.get(Calendar.DAY_OF_MONTH) % 2 == 0 && now.get(Calendar.HOUR_OF_DAY) == 3) {
            // Day-of-month parity means the 31st and the 1st both skip the reset. Any broadcast
            // between 03:00 and 03:59 on an even day empties the table and then collects
            // synchronously inside this call.
            AppBatteryDatabase abdb = null;
            try {
                abdb = new AppBatteryDatabase(context);
                abdb.deleteAll();
                BatteryUtil.getInstance(context).collectProcessStats();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (abdb != null) {
                    abdb.close();
                }
            }
        }
    }

}
