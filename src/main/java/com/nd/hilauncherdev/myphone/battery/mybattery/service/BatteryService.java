/*
 * Long-running service that watches battery, screen-off and clock broadcasts to keep battery
 * history, power-saving patterns and a full-charge countdown up to date. onCreate registers three
 * receivers, schedules logging and starts a background update task, and on older platforms it goes
 * to the foreground. onDestroy undoes this and starts the service again. The package-visible
 * methods hold the per-event work: logBatteryState records charge and discharge sessions in
 * BatteryModeDatabase, handleLowBattery and notifyLowBattery react to the low-battery threshold,
 * and updateBatteryState runs the countdown and rebroadcasts the state. The static trickle and
 * showTime fields are shared with BatteryServiceBinder, and flags in BatterySettings carry state
 * from one call to the next.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.os.IBinder;

import com.dalneno.android.launcher91.IBatteryService;
import com.nd.hilauncherdev.framework.view.dialog.AppDialog;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.ToastUtil;
import com.nd.hilauncherdev.launcher.settings.preference.AppConfigAccessor;
import com.nd.hilauncherdev.myphone.battery.database.BatteryModeDatabase;
import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;
import com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryActivity;
import com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryFullTipActivity;
import com.nd.hilauncherdev.myphone.battery.mybattery.SettingsPrefs;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatterySettings;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryUtil;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternManager;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.RingtoneHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BatteryService extends Service {

    /**
     * Set to the service itself in onCreate; ScreenOffReceiver reads it through its service
     * reference.
     */
    Context context = null;
    private IntentFilter batteryChangedFilter = new IntentFilter(
            Intent.ACTION_BATTERY_CHANGED);
    /**
     * Static so BatteryServiceBinder can report it without holding state of its own.
     */
    static boolean trickle;
    BatteryUtil batteryUtil = null;
    private IntentFilter screenOffFilter = new IntentFilter(
            Intent.ACTION_SCREEN_OFF);
    private IntentFilter timeTickFilter = new IntentFilter(
            Intent.ACTION_TIME_TICK);
    /**
     * Wall-clock time of the last startUpdateThread call, compared by isRefreshDue.
     */
    private long lastCheckTime = 0;
    public static final long HOUR_MILLIS = 3600000;
    public static final long REFRESH_INTERVAL_MILLIS = 10 * 60 * 1000; // 10钟分钟触发读一次电池状态数据

    public static final String PACKAGE_ACTION_PREFIX = "com.nd.android.launcher.battery";
    public static final String EXTRA_LEVEL = "level";
    public static final String EXTRA_SCALE = "scale";
    private boolean charging;
    double levelSamples[];
    long timeSamples[];
    /**
     * SHOW_MINUTES * MILLIS_PER_MINUTE = 25 * 60000 = 1,500,000 ms is both the start value and the
     * upper bound of showTime, the full-charge countdown kept in milliseconds.
     */
    public static int SHOW_MINUTES = 25;
    public static int MILLIS_PER_MINUTE = 60 * 1000;
    // 剩余充电时间
    static long showTime = SHOW_MINUTES * MILLIS_PER_MINUTE;
    /**
     * Start and end of the interval at 100% that updateBatteryState is measuring; both are reset
     * to 0 whenever the level is below 100.
     */
    private static long sChargeStartTime;
    private static long sChargeEndTime;
    double lastLevel;
    AppDialog myDialog;
    public static final String ACTION_BATTERY_CHANGE = "Filter_Battery_Change";

    /**
     * Static bridge that lets classes in this package reach the private handleLowBattery of a
     * given service.
     */
    static void handleLowBattery(BatteryService service, Context context, int level, boolean charging) {
        service.handleLowBattery(context, level, charging);
    }

    /**
     * Every bind gets the same binder, which only reads the static trickle flag and showTime.
     */
    public IBinder onBind(Intent intent) {

        return binder;
    }

    public boolean onUnbind(Intent intent) {

        return super.onUnbind(intent);
    }

    private IBatteryService.Stub binder = new BatteryServiceBinder(this);

    private BroadcastReceiver screenOffReceiver = new ScreenOffReceiver(this);
    private BroadcastReceiver timeSetReceiver = new TimeSetReceiver(this);

    /**
     * True only below API 18 when the app's version code is at least 5330; onCreate and onDestroy
     * both test it, so the foreground start and stop stay paired.
     */
    private boolean needsForegroundService() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2
                && AppConfigAccessor.getInstance().getVersionCode() >= 5330;
    }

    /**
     * All setup is skipped if BatteryUtil.getInstance returns null, and onDestroy tests the same
     * field, so receivers are only unregistered when they were registered.
     */
    public void onCreate() {
        super.onCreate();
        context = this;
        batteryUtil = BatteryUtil.getInstance(context);
        if (batteryUtil != null) {
            if (needsForegroundService()) {
                try {
                    // Notification id 1024 * 64 - 1 = 65535; a failure here is logged and the rest
                    // of setup still runs.
                    startForeground(1024 * 64 - 1, new Notification());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            batteryUtil.scheduleLogAlarm(context);
            DeviceToggles.saveScreenLevel(context);
            batteryUtil.startParamService(this);
            startUpdateThread();
            registerReceiver(screenOffReceiver, screenOffFilter);
            registerReceiver(batteryReceiver, batteryChangedFilter);
            // TIME_TICK is only delivered to receivers registered at runtime. Adding TIME_CHANGED
            // to the same filter lets one receiver handle both minute ticks and manual clock
            // changes.
            timeTickFilter.addAction(Intent.ACTION_TIME_CHANGED);
            registerReceiver(timeSetReceiver, timeTickFilter);
        }
    }

    /**
     * lastCheckTime is reset before the thread starts, so isRefreshDue stays false for the next
     * ten minutes; each call starts a new thread running the one shared updateTask.
     */
    void startUpdateThread() {
        lastCheckTime = System.currentTimeMillis();
        new Thread(updateTask).start();
    }

    Runnable updateTask = new BatteryUpdateTask(this);

    /**
     * Reads the saved trickle setting, which is false when it was never stored.
     */
    public static boolean isTrickleEnabled(Context inContext) {
        return BatterySettings.getInstance(inContext).getBoolean("is_trikle",
                false);
    }

    /**
     * Unregisters only when onCreate registered anything, then starts the service again, so
     * stopping it leads straight to a fresh instance.
     */
    public void onDestroy() {
        super.onDestroy();

        if (batteryUtil != null) {
            unregisterReceiver(screenOffReceiver);
            unregisterReceiver(batteryReceiver);
            unregisterReceiver(timeSetReceiver);
            if (needsForegroundService()) {
                try {
                    stopForeground(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            startService(new Intent(this, getClass()));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system recreates the service after killing it.
        return START_STICKY;
    }

    /**
     * With lastCheckTime at 10:00:00 this is false at 10:09:59 and true from 10:10:00 on, since
     * REFRESH_INTERVAL_MILLIS is 600,000.
     */
    final boolean isRefreshDue() {
        return System.currentTimeMillis() - lastCheckTime >= REFRESH_INTERVAL_MILLIS;
    }

    private BroadcastReceiver batteryReceiver = new BatteryStateReceiver(this);

    /**
     * The saved values default to the arguments, so with nothing stored the result is false. XOR
     * flags a flip of the charging state in either direction. This method only reads the saved
     * values and never writes them.
     */
    final boolean isStateChanged(int level, boolean charging) {
        int lastLevel = BatterySettings.getInstance(context).getInt(
                "current_capacity", level);
        boolean lastCharging = BatterySettings.getInstance(context).getBoolean(
                "charging_status", charging);

        return level != lastLevel || (lastCharging ^ charging);
    }

    /**
     * Switches to the configured saving pattern once when discharging reaches the threshold, and
     * back once charging lifts the level above it. With threshold 30, discharging at 30% saves the
     * current pattern id, sets isLowBatteryChangeModeAction and applies lowhitSwitchMode (default
     * 1). That flag blocks any further switch until charging at 31% or more clears it and
     * reapplies the saved id. The id is then reset to -1, so it is restored only once. Charging at
     * or below the threshold changes nothing.
     */
    private void handleLowBattery(Context context, int level, boolean charging) {

        boolean isLowbat = SettingsPrefs.getInstance(this.context).getBoolean(
                "LowhitSwitch", false);

        if (isLowbat) {

            int lowVale = SettingsPrefs.getInstance(this.context).getInt(
                    "LowhitSwitchValue", 30);
            int motiving = SettingsPrefs.getInstance(this.context).getInt(
                    "lowhitSwitchMode", 1);

            if (!charging) {
                // 非usb充电状态 低于设置电量
                if (lowVale >= level) {
                    // 在自动切换完符合条件的电量百分比被自动取消, 则不允许再进行自动切换操作
                    boolean isLowBatteryChangeModeAction = BatterySettings
                            .getInstance(context)
                            .getBoolean("isLowBatteryChangeModeAction", false);
                    // 非usb充电状态 且之前未进行过自动切换
                    if (!charging && !isLowBatteryChangeModeAction) {
                        Cursor c = null;
                        // Pattern id that gets saved when no used mode can be read from the
                        // database.
                        int id = 3;
                        try {
                            BatteryModeDatabase modeDB = new BatteryModeDatabase(
                                    context);
                            c = modeDB.queryUsedModes();
                            // Only the first row of the used-modes query is read.
                            if (c != null && c.moveToFirst()) {
                                int patternIdColumnIndex = c
                                        .getColumnIndex("patternid");
                                id = c.getInt(patternIdColumnIndex);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                if (c != null) {
                                    c.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // 记录当前模式
                        BatterySettings.getInstance(this.context)
                                .putInt3("lowhitSwitchModeBefore", id);
                        // 记录已经执行过自动切换
                        BatterySettings.getInstance(context).putBoolean3(
                                "isLowBatteryChangeModeAction", true);
                        PatternManager.getInstance(context).applyPattern(
                                motiving);
                    }
                }
            } else {
                if (lowVale < level) {
                    // 重置自动切换标记
                    BatterySettings.getInstance(context).putBoolean3(
                            "isLowBatteryChangeModeAction", false);
                    // 高于设置时自动切换到之前模式
                    int modeBefore = BatterySettings.getInstance(this.context)
                            .getInt("lowhitSwitchModeBefore", -1);

                    if (modeBefore != -1) {
                        // 充电时清空记录log
                        BatterySettings.getInstance(this.context).putInt3(
                                "lowhitSwitchModeBefore", -1);
                        PatternManager.getInstance(context).applyPattern(
                                modeBefore);
                    }
                }
            }
        }

    }

    /**
     * Posts at most one notification per low-battery episode. isLowBatteryNotifyAction is set when
     * the notification is posted and cleared only above threshold + 2. With threshold 30, a level
     * moving among 30, 31 and 32 does not notify again, while a rise to 33 re-arms it. Plugging in
     * alone does not re-arm it.
     */
    final void notifyLowBattery(Context context, int level, boolean charging) {
        boolean isLowBat = SettingsPrefs.getInstance(this.context)
                .getPreferences(this.context).getBoolean("SettingLowhit", true);
        int lowVale = SettingsPrefs.getInstance(this.context).getInt(
                "SettingLowhitValue", 30);
        if (level > (lowVale + 2)) { // 避免通知出现的频率过于频繁
            BatterySettings.getInstance(context).putBoolean3(
                    "isLowBatteryNotifyAction", false);
        }
        // 避免在低电情况下, 长时间通知栏持续通知
        boolean isLowBatteryNotifyAction = BatterySettings.getInstance(context)
                .getBoolean("isLowBatteryNotifyAction", false);
        if (isLowBat && lowVale >= level && !charging
                && !isLowBatteryNotifyAction) {
            BatterySettings.getInstance(context).putBoolean3(
                    "isLowBatteryNotifyAction", true);
            NotificationManager notificationManager = (NotificationManager) this.context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            Intent iNotify = new Intent(this.context, MyBatteryActivity.class);
            // 消息来源
            iNotify.putExtra("from_notify", true);
            iNotify.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Request code 1 with no flags; the activity learns where it was opened from through
            // the from_notify extra.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    this.context, 1, iNotify, 0);
            Notification notification;
            Notification.Builder builder = new Notification.Builder(this.context);
            builder.setContentTitle(this.context.getResources().getString(2131296977));
            String notifContent = String.format(this.context.getString(2131296965),
                    lowVale + "%");
            builder.setContentText(notifContent);
            builder.setSmallIcon(2130838722);
            builder.setContentIntent(pendingIntent);
            builder.setTicker(this.context.getResources().getString(2131296977));
            notification = builder.getNotification();
            // This assignment replaces any flags the builder set, leaving only dismissal on tap.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            // updateBatteryState cancels this same id before it posts the full-charge
            // notification.
            notificationManager.notify(2131296657, notification);
        }
    }

    /**
     * Keeps one database row per charging or discharging session. For statuses other than
     * charging, discharging or not charging, the latest record is only marked ok. Otherwise, an
     * empty table or a change of charging state finishes the previous row and starts a new one. An
     * unchanged state just moves the latest row's end_time and end_capacity to now and the current
     * level. For example, discharging events at 80 and 75 extend one record; plugging in at 75
     * finishes it and opens a charging record that starts at 75.
     */
    final void logBatteryState(Context context, Intent intent, int level,
                               boolean charging, int chargeType) {
        BatteryModeDatabase db = new BatteryModeDatabase(context);
        if (isInvalidStatus(intent)) {
            db.markLatestRecordOk();
        } else {
            Cursor c = db.queryLatestBattery();
            if (c.moveToFirst()) {
                int id = c.getInt(c.getColumnIndex("_id"));
                boolean lastCharging = c.getInt(c.getColumnIndex("is_charge")) == 1;
                if (charging != lastCharging) {
                    // 充放电状态切换, 结束上一条记录并新建记录
                    db.finishLatestRecord();
                    db.insertBatteryRecord(createLogValues(charging, chargeType, level));
                } else {
                    ContentValues values = new ContentValues();
                    values.put("end_time", Long.valueOf(System.currentTimeMillis()));
                    values.put("end_capacity", Integer.valueOf(level));
                    db.updateBatteryRecord(id, values);
                }
            } else {
                db.insertBatteryRecord(createLogValues(charging, chargeType, level));
            }
            if (c != null) {
                c.close();
            }
        }
        db.close();
    }

    /**
     * Start and end time and capacity are equal, so a new row covers zero time until later updates
     * extend it.
     */
    private ContentValues createLogValues(boolean charging, int chargeType, int level) {
        ContentValues values = new ContentValues();
        values.put("is_charge", Integer.valueOf(charging ? 1 : 0));
        values.put("charge_type", Integer.valueOf(chargeType));
        values.put("start_time", Long.valueOf(System.currentTimeMillis()));
        values.put("end_time", Long.valueOf(System.currentTimeMillis()));
        values.put("start_capacity", Integer.valueOf(level));
        values.put("end_capacity", Integer.valueOf(level));
        Date date = new Date();
        // Local calendar date in yyyy-MM-dd form, in the default time zone.
        values.put("log_date", new SimpleDateFormat("yyyy-MM-dd").format(date));
        values.put("mobile_type", Build.MODEL);
        values.put("mobile_version", Build.VERSION.SDK + "-" + Build.VERSION.RELEASE);
        return values;
    }

    /**
     * 电池状态既不是充电、放电也不是未充电时返回true
     */
    private boolean isInvalidStatus(Intent intent) {
        // 2, 3 and 4 are BatteryManager's charging, discharging and not-charging statuses. A
        // missing extra defaults to 1 (unknown), and full (5) also counts as invalid.
        int status = intent.getIntExtra("status", 1);
        return status != 2 && status != 3 && status != 4;
    }

    /**
     * Runs the full-charge countdown and broadcasts the result. Below 100% the timers are reset
     * and showTime goes back to 25 minutes. At 100%, the time since sChargeStartTime is subtracted
     * from showTime, measured up to sChargeEndTime once unplugged or up to now otherwise, and the
     * start is then moved to now. For example, reaching 100% while charging gives an elapsed time
     * near 0 and showTime 1,500,000; an event 600,000 ms later, still charging, leaves 900,000.
     */
    final void updateBatteryState(Context context, int level,
                                  boolean charging, Intent intent) {
        // 充电剩余时间显示(精确到分钟)
        if (100 != level) {
            sChargeStartTime = 0L;
            sChargeEndTime = 0L;
            showTime = SHOW_MINUTES * MILLIS_PER_MINUTE;
            this.charging = charging;
        } else if (100 == level) {
            final long oldShowTime = showTime;
            // this.charging still holds the previous call's state here, because it is only updated
            // near the end.
            if (this.charging && charging) { // 前后两次都是充电状态
                sChargeEndTime = 0L;
                if (0L == sChargeStartTime) {
                    sChargeStartTime = System.currentTimeMillis();
                }
            } else if (!this.charging && charging) {
                sChargeStartTime = System.currentTimeMillis();
                sChargeEndTime = 0L;
            } else if (this.charging && !charging) {
                sChargeEndTime = System.currentTimeMillis();
            } else if (!this.charging && !charging) {
                sChargeStartTime = sChargeEndTime = System.currentTimeMillis();
            }

            long et = BatteryService.getEndTime();
            if (et == 0) {
                et = System.currentTimeMillis();
            }
            // Holds the elapsed time in milliseconds, the same unit as showTime; a negative
            // difference is clamped to 0.
            int minute = (int) (et - BatteryService.getStartTime());
            if (minute < 0) {
                minute = 0;
            }
            BatteryService.showTime = BatteryService.showTime - minute;
            // Moving the start to now makes the next call subtract only the time after this one,
            // not the same span a second time.
            sChargeStartTime = System.currentTimeMillis();
            // Keeps showTime within 0 to 1,500,000 ms.
            showTime = showTime < 0 ? 0 : showTime;
            showTime = showTime > SHOW_MINUTES * MILLIS_PER_MINUTE ? SHOW_MINUTES
                    * MILLIS_PER_MINUTE
                    : showTime;

            // 检查满电通知开关
            boolean isBatteryFull = SettingsPrefs.getInstance(this.context)
                    .getPreferences(this.context)
                    .getBoolean("SettingBatteryFullNotificationSwitch", true);
            if (isBatteryFull) {
                // The full-charge notice fires only on the call where the sum of elements 2 and 3
                // of splitHoursMinutes changes from non-zero for the old value to zero for the new
                // one, so it is posted once per countdown.
                int[] aryPreTime = DeviceToggles.splitHoursMinutes(oldShowTime);
                int[] aryCurTime = DeviceToggles
                        .splitHoursMinutes(showTime);
                if (aryPreTime != null && aryCurTime != null && aryPreTime.length >= 4
                        && aryCurTime.length >= 4) {
                    int nPreMin = aryPreTime[2] + aryPreTime[3];
                    int nCurMin = aryCurTime[2] + aryCurTime[3];
                    if (nPreMin != 0 && nCurMin == 0) {
                        try {
                            NotificationManager notificationManager = (NotificationManager) this.context
                                    .getSystemService(Context.NOTIFICATION_SERVICE);
                            notificationManager.cancel(2131296657);
                            ToastUtil.showNotification(this.context, 2130838722,
                                    2131296657,
                                    2131296882,
                                    createFullTipIntent(), isDaytime() ? RingtoneHelper.getSavedRingtoneUri(this.context) : null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        // Persisted so getLeftTime can report the countdown without a service instance.
        BatterySettings.getInstance(this.context).putLong3("intLeftMin",
                showTime);
        this.charging = charging;

        // The broadcast is limited to this app's package; is_trikle carries the current charging
        // flag.
        Intent i = new Intent(ACTION_BATTERY_CHANGE);
        i.putExtra(EXTRA_SCALE, intent.getIntExtra(EXTRA_SCALE, 100));
        i.putExtra(EXTRA_LEVEL, intent.getIntExtra(EXTRA_LEVEL, 0));
        i.putExtra("intLeftMin", showTime);
        i.putExtra("is_trikle", charging);
        i.setPackage(context.getPackageName());
        context.sendBroadcast(i);
    }

    /**
     * False from 22:00 through 07:59. For example, 07:30 gives hour 7 and false, while 08:00 and
     * 21:59 give true.
     */
    private boolean isDaytime() {
        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date());
        int h = ca.get(Calendar.HOUR_OF_DAY);

        if (h >= 22 || h <= 7) {
            return false;
        }
        return true;
    }

    /**
     * Returns an intent for MyBatteryFullTipActivity only while the preference still allows the
     * tip, and clears that preference; every later call returns an empty intent.
     */
    private Intent createFullTipIntent() {
        Intent intent = new Intent();

        // 最多只提示一次
        LauncherPreferences p = LauncherPreferences.getInstance();
        if (p.isBatteryFullTips()) {
            p.setBatteryFullTips(false);
            intent = new Intent(this, MyBatteryFullTipActivity.class);
        }

        return intent;
    }

    /**
     * 判断本应用是否运行在顶层
     */
    private boolean isAppOnTop(Context lContext) {
        ActivityManager mAm = (ActivityManager) lContext.getSystemService(Context.ACTIVITY_SERVICE);
        // 需添加 GET_TASKS 权限
        List<ActivityManager.RunningTaskInfo> lTaskInfo = mAm.getRunningTasks(1);
        if (lTaskInfo != null) {
            ComponentName lCn = lTaskInfo.get(0).topActivity;
            if (lCn != null) {
                if (lCn.getPackageName().equals(lContext.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static long getStartTime() {
        return sChargeStartTime;
    }

    public static long getEndTime() {
        return sChargeEndTime;
    }

    /**
     * Falls back to 1,500,000 ms when nothing has been saved yet.
     */
    public static long getLeftTime(Context context) {
        return BatterySettings.getInstance(context).getLong("intLeftMin",
                (long) (SHOW_MINUTES * MILLIS_PER_MINUTE));
    }
}
