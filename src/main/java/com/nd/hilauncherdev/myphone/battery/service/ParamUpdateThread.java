/*
 * Recomputes three battery coefficients from recorded history and stores them in BatterySettings.
 * For discharge, AC-charge and USB-charge rows it averages used_time*100/changed_capacity, scales
 * the average, and saves it only inside a fixed window. Each category is then trimmed to at most
 * 50 matching rows. An alarm restarts BatteryParamService five days later, and the service passed
 * in is stopped.
 */
package com.nd.hilauncherdev.myphone.battery.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.nd.hilauncherdev.myphone.battery.database.BatteryModeDatabase;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatterySettings;

import java.util.Date;

class ParamUpdateThread extends Thread {

    ParamUpdateThread(BatteryParamService batteryParamService) {
        this.service = batteryParamService;
    }

    final BatteryParamService service;

    @Override
    public void run() {

        try {
            BatteryModeDatabase batteryDatabase = new BatteryModeDatabase(service);
            //从数据库中读取系数
            //耗电系数
            Cursor dischargeCursor = batteryDatabase
                    .query("select * from battery_inf where is_charge=0 and is_record_ok=1 and changed_capacity>10 and used_time>0;");
            int dischargeCount = dischargeCursor.getCount();
            // Six or more qualifying rows are needed; with five or fewer the stored coefficient is
            // left unchanged and the cursor is just closed.
            if (dischargeCount > 5) {
                float dischargeParam = 0;
                while (dischargeCursor.moveToNext()) {
                    // The query guarantees changed_capacity of at least 11, so the float division
                    // never divides by zero; for example, used_time 36,000,000 and
                    // changed_capacity 20 add 180,000,000.
                    dischargeParam += (dischargeCursor.getLong(dischargeCursor.getColumnIndex("used_time")) * 100L) / (float) dischargeCursor.getInt(dischargeCursor.getColumnIndex("changed_capacity"));
                }
                dischargeCursor.close();
                dischargeParam = dischargeParam / dischargeCount;
                // Dividing by 86,400,000, the milliseconds in a day, turns an average of
                // 180,000,000 into about 2.08; that is inside the exclusive 0.8 to 3.0 window, so
                // it is saved.
                dischargeParam = dischargeParam / 86400000;
                if (dischargeParam > 0.8 && dischargeParam < 3.0)
                    BatterySettings.getInstance(service).putFloat("discharge_param", dischargeParam);
            } else {
                dischargeCursor.close();
            }
            //交流充电系数
            Cursor acChargeCursor = batteryDatabase
                    .query("select * from battery_inf where is_charge=1 and is_record_ok=1 and changed_capacity>5 and used_time!=0 and charge_type=1;");
            int acChargeCount = acChargeCursor.getCount();
            if (acChargeCount > 5) {
                float acChargeParam = 0;
                while (acChargeCursor.moveToNext()) {
                    acChargeParam += (acChargeCursor.getLong(acChargeCursor.getColumnIndex("used_time")) * 100L) / (float) acChargeCursor.getInt(acChargeCursor.getColumnIndex("changed_capacity"));
                }
                acChargeCursor.close();
                acChargeParam = acChargeParam / acChargeCount;
                // Charge averages are divided by 3,600,000, the milliseconds in an hour; an AC
                // average of 9,000,000 gives 2.5, inside the exclusive 1.5 to 5.0 window, so it is
                // stored.
                acChargeParam = acChargeParam / 3600000;
                if (acChargeParam > 1.5 && acChargeParam < 5.0)
                    BatterySettings.getInstance(service).putFloat("ac_charge_param", acChargeParam);
            } else {
                acChargeCursor.close();
            }
            //usb充电系数
            Cursor usbChargeCursor = batteryDatabase
                    .query("select * from battery_inf where is_charge=1 and is_record_ok=1 and changed_capacity>5 and used_time!=0 and charge_type=2;");
            int usbChargeCount = usbChargeCursor.getCount();
            if (usbChargeCount > 5) {
                float usbChargeParam = 0;
                while (usbChargeCursor.moveToNext()) {
                    usbChargeParam += (usbChargeCursor.getLong(usbChargeCursor.getColumnIndex("used_time")) * 100L) / (float) usbChargeCursor.getInt(usbChargeCursor.getColumnIndex("changed_capacity"));
                }
                usbChargeCursor.close();
                usbChargeParam = usbChargeParam / usbChargeCount;
                usbChargeParam = usbChargeParam / 3600000;
                // The USB window reaches 6.0, so an average of 19,800,000 gives 5.5 and is stored
                // here, while the same value would be dropped for AC.
                if (usbChargeParam > 1.5 && usbChargeParam < 6.0)
                    BatterySettings.getInstance(service).putFloat("usb_charge_param", usbChargeParam);
            } else {
                usbChargeCursor.close();
            }

            // Entries stay null for categories with 50 or fewer rows; a count of 62 fills the
            // entry with a delete limited to 12 matching rows, leaving 50.
            String[] sqls = new String[3];
            if (dischargeCount > 50) {
                sqls[0] = "delete from battery_inf where _id in(select _id from battery_inf where is_charge=0 and is_record_ok=1 and changed_capacity>10 and used_time>0 limit "
                        + (dischargeCount - 50) + ");";
            }
            if (acChargeCount > 50) {
                sqls[1] = "delete from battery_inf where _id in(select _id from battery_inf where is_charge=1 and is_record_ok=1 and changed_capacity>5 and used_time!=0 and charge_type=1 limit "
                        + (acChargeCount - 50) + ");";
            }
            if (usbChargeCount > 50) {
                sqls[2] = "delete from battery_inf where _id in(select _id from battery_inf where is_charge=1 and is_record_ok=1 and changed_capacity>5 and used_time!=0 and charge_type=2 limit "
                        + (usbChargeCount - 50) + ");";
            }

            batteryDatabase.execBatchSQL(sqls, false);
            batteryDatabase.close();

            //每隔5天更新一下参数
            AlarmManager alarmManager = (AlarmManager) service.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(service, BatteryParamService.class);
            PendingIntent pendingIntent = PendingIntent.getService(service, 1, intent, 0);
            Date del = new Date();
            BatterySettings.getInstance(service).putBoolean("is_service_starteed", true);
            // RTC_WAKEUP at now plus 432,000,000 ms, five days, wakes the device to start
            // BatteryParamService again through request code 1.
            alarmManager.set(AlarmManager.RTC_WAKEUP,
                    del.getTime() + 432000000L, pendingIntent);
            // An exception anywhere above skips the alarm and stopSelf, and the catch only prints
            // the stack trace.
            service.stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
