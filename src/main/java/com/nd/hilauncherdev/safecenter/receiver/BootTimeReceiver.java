/*
 * Handles a broadcast by optionally posting a boot-time notification and then loading plugins from
 * AppContext.PLUGIN_DIR. Both steps run for every broadcast received. The notification is governed
 * by the "settings_communicate_boot_time" preference, which defaults to true. It is posted only
 * while uptime is under 180 seconds, shows the formatted uptime in its title, and opens
 * MyCleanerActivity when tapped.
 */
package com.nd.hilauncherdev.safecenter.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.dynamic.PluginLoaderActivity;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastStaticReceiver;
import com.nd.hilauncherdev.myphone.mycleaner.MyCleanerActivity;

/**
 * 通知栏开机广播
 *
 */
public class BootTimeReceiver extends HiBroadcastStaticReceiver {

    public static final long SECONDS_PER_MINUTE = 60;
    public static final String BOOT_FORWARD_PAGE_NUM_KEY = "boot_forward_page_num";

    @Override
    public void onReceiveHandler(Context context, Intent intent) {
        SharedPreferences sp = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        boolean showNotification = sp.getBoolean("settings_communicate_boot_time", true);
        if (showNotification) {
            showBootTimeNotification(context);
        }
        // Plugin loading runs whether or not the notification was shown.
        PluginLoaderActivity.loadPlugins(context, AppContext.PLUGIN_DIR);
    }

    /**
     * 展示通知栏
     */
    private void showBootTimeNotification(Context context) {
        // Whole seconds since boot, since the milliseconds are truncated by integer division.
        long time = SystemClock.elapsedRealtime() / 1000;
        // After three minutes of uptime nothing is posted.
        if (time < 180) {
            String timeText = formatElapsedText(context, time);
            String title = context.getString(2131297192) + timeText;
            String message = context.getString(2131297191);

            NotificationManager notMng = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            PendingIntent pi = createCleanerPendingIntent(context);

            Notification.Builder nb = new Notification.Builder(context);
            nb.setContentTitle(title);
            nb.setContentText(message);
            nb.setSmallIcon(2130838722);
            nb.setTicker(title);
            nb.setContentIntent(pi);
            Notification n = nb.getNotification();
            // Assignment replaces any flags the builder set, leaving only auto-cancel, so a tap
            // dismisses the notification.
            n.flags = Notification.FLAG_AUTO_CANCEL;
            // The fixed id makes a repeat post replace the earlier notification.
            notMng.notify(7777, n);

        }
    }

    private PendingIntent createCleanerPendingIntent(Context context) {
        Intent i = new Intent(context, MyCleanerActivity.class);
        // NEW_TASK is needed because the activity is started from a receiver context, not from an
        // activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return PendingIntent.getActivity(context, 1, i, 0);
    }

    private String formatElapsedText(Context context, long time) {

        final String second = context.getString(2131296962);
        final String minute = context.getString(2131296961);

        // For example, 45 gives "45" plus the second text, and 125 gives min 2 and remainder 5,
        // that is "2" plus the minute text, "5" and the second text.
        if (time < SECONDS_PER_MINUTE) {
            return time + second;
        } else {
            int min = (int) (time / SECONDS_PER_MINUTE);
            return min + minute + (time % SECONDS_PER_MINUTE) + second;
        }
    }
}
