/*
 * Service that reschedules itself and checks for updates in the background. Each onStart sets an
 * RTC_WAKEUP alarm to start this service again 18 hours later, then hands a SoftUpdateCheckTask to
 * ThreadUtil2. That task asks isUpdateDue and, if the check is due, calls checkForUpdate and then
 * stopSelf.
 */
package com.nd.hilauncherdev.upgrade;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.util.Log;

import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

public class SoftUpdateService extends Service {

    /**
     * One hour, 3,600,000 ms.
     */
    private static final int CHECK_INTERVAL_MS = 60 * 60 * 1000;

    private static final String TAG = "SoftUpdateService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "stopSelf");
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        Intent backIntent = new Intent();
        backIntent.setClass(this, SoftUpdateService.class);
        // Request code 0 and the same explicit intent yield the same PendingIntent each time, so
        // each set replaces the earlier pending alarm instead of adding another.
        PendingIntent sender = PendingIntent.getService(this, 0, backIntent, 0);
        Time time = new Time();
        // 18 × 3,600,000 = 64,800,000 ms, so the alarm fires 18 hours from now.
        time.set(System.currentTimeMillis() + 18 * CHECK_INTERVAL_MS);
        long triggerAtTime = time.toMillis(true);
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, triggerAtTime, sender);

        ThreadUtil2.execute(new SoftUpdateCheckTask(this));
    }

    final void checkForUpdate() {
        // fetchVersionInfo also stores the result and the detect time, which restarts the
        // three-day window. The returned info is not used here.
        UpgradeRequest.fetchVersionInfo(this);
    }

    final boolean isUpdateDue() {
        final long lastCheckTime = UpgradePrefs.getInstance().getLastDetectTime();
        // The check is due only when strictly more than 259,200,000 ms (three days) have passed. A
        // missing detect time reads as 0, so the first run is due.
        return (DateUtils.DAY_IN_MILLIS * 3) < (System.currentTimeMillis() - lastCheckTime);
    }

}
