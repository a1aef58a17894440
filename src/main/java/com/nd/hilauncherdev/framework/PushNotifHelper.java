/*
 * Posts the launcher's own notifications (a cleaner tip and a launcher-style prompt) and starts
 * the theme promo request. Each notification is posted under a fixed id from the TYPE_ constants
 * and mirrored into a PushNotification record. saveNotifRecord is the shared sink for these
 * records and for PromoNotifAction: it stores the record, posts a PUSH_NOTIF bus event and updates
 * the show times in LauncherPreferences. requestPromoTheme queues the request whose response goes
 * to PromoResponseCallback, and that pipeline uses joinBitmapsSideBySide to build its picture.
 */
package com.nd.hilauncherdev.framework;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.app.NotificationCompat;

import com.dalneno.android.launcher91.themeshop.util.WpUtils;
import com.dalneno.http.Corgi;
import com.dalneno.http.core.builder.LauncherBuilder;
import com.dalneno.location.util.LocSP;
import com.nd.hilauncherdev.notification.NotifStore;
import com.nd.hilauncherdev.notification.PushNotification;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.rxjava.RxBusHolder;
import com.nd.hilauncherdev.rxjava.RxEvent;
import com.nd.hilauncherdev.widget.cleaner.PushNotifCleanerResultActivity;

public class PushNotifHelper {

    /**
     * These values are both the notification ids and the record types. Each kind reuses one id, so
     * a new notification of that kind replaces the one shown before.
     */
    public static final int TYPE_CLEANER = 0;
    public static final int TYPE_THEME = 1;
    public static final int TYPE_LAUNCHER = 2;

    public static final String NOT_ACTION_KEY = "not_action";
    public static final String SHOW_TOPMENU_VALUE = "show_topmenu";

    public static void showCleanerNotification(Context context) {

        // A null context returns at once; nothing is posted or recorded.
        if (context == null) {
            return;
        }

        // The tip is picked once, so the notification and its stored record show the same text.
        String content = pickRandomTip(context);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setAutoCancel(true);
        builder.setOnlyAlertOnce(true);
        builder.setSmallIcon(R.drawable.notif_icon_launcher);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.notif_icon_launcher));
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setContentText(content);

        Intent nIntent = new Intent(context, PushNotifCleanerResultActivity.class);
        nIntent.putExtra("action_type", 1);
        // Tapping starts the cleaner result activity with action_type 1, in a new task that
        // replaces any existing one.
        nIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Flags 0 means an existing matching PendingIntent keeps the extras it already has.
        builder.setContentIntent(PendingIntent.getActivity(context, 0, nIntent, 0));

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(TYPE_CLEANER, builder.build());

        PushNotification notif = new PushNotification();
        notif.notifId = TYPE_CLEANER;
        notif.icon = "logo";
        notif.title = context.getString(R.string.app_name);
        notif.content = content;
        notif.intentStr = nIntent.toUri(0);
        notif.showTime = System.currentTimeMillis();

        PushNotifHelper.saveNotifRecord(notif);
    }

    /**
     * Stores the record and tells bus listeners, then stamps the show time for its type. An id
     * outside the three types updates only the last-shown time, which is set for every record.
     */
    static void saveNotifRecord(final PushNotification notif) {

        NotifStore.getInstance().saveNotif(notif);
        RxBusHolder.getInstance().post(RxEvent.PUSH_NOTIF);

        if (notif.notifId == TYPE_CLEANER) {
            LauncherPreferences.getInstance().setCleanerWidgetBubbleShowTime(notif.showTime);

        } else if (notif.notifId == TYPE_THEME) {
            LauncherPreferences.getInstance().setThemeNotifShowTime(notif.showTime);

        } else if (notif.notifId == TYPE_LAUNCHER) {
            LauncherPreferences.getInstance().setNewsNotifShowTime(notif.showTime);
        }
        LauncherPreferences.getInstance().setLastNotifShowTime(notif.showTime);
    }

    private static String pickRandomTip(Context context) {

        if (context == null) {
            return "";
        }

        String[] values = context.getResources().getStringArray(R.array.cleanStrings);
        // Math.random() is below 1, so the index stays between 0 and length-1. With 4 tips, a draw
        // of 0.8 gives index 3. An empty array would make this throw.
        int index = (int) (Math.random() * values.length);
        return values[index];
    }

    /**
     * 主题推广
     */
    public static void requestPromoTheme(Context context) {

        // The theme show time is stamped before the request goes out, so it records the attempt
        // even if no notification follows. Any exception while building or queueing the request is
        // printed and goes no further.
        try {
            // mark the theme notification time
            LauncherPreferences.getInstance().setThemeNotifShowTime(System.currentTimeMillis());

            ((LauncherBuilder) Corgi.hw(context).url("http://api.example/action.ashx/themeaction/2030"))
                    .addBodyParameter("startdate", System.currentTimeMillis() + "")
                    .addBodyParameter("restype", 20004 + "")
                    .addBodyParameter("country", LocSP.getInstance(context).getCountryCode())
                    .addBodyParameter("GetWebp", WpUtils.webP() + "").addBodyParameter("mo", 0 + "").build()
                    .enqueue(new PromoResponseCallback(context));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns null when either bitmap is null or recycled. Otherwise the target height is the
     * taller height when maxHeight is true and the shorter one when it is false. At most one
     * bitmap has a different height, and only that one is rescaled, keeping its aspect ratio. Both
     * are then drawn left to right into a new ARGB_8888 bitmap whose width is their sum.
     */
    static Bitmap joinBitmapsSideBySide(Bitmap bitmap1, Bitmap bitmap2, boolean maxHeight) {

        Bitmap result = null;
        if (bitmap1 == null || bitmap1.isRecycled() || bitmap2 == null || bitmap2.isRecycled()) {
            return result;
        }

        int height = 0;
        if (maxHeight) {
            if (bitmap1.getHeight() > bitmap2.getHeight()) {
                height = bitmap1.getHeight();
            } else {
                height = bitmap2.getHeight();
            }
        } else {
            if (bitmap1.getHeight() < bitmap2.getHeight()) {
                height = bitmap1.getHeight();
            } else {
                height = bitmap2.getHeight();
            }
        }

        if (bitmap1.getHeight() != height) {
            // Example: a 300x200 bitmap with a target height of 400 becomes 600 wide, since 300 /
            // 200 * 400 = 600.
            int scaled = (int) (bitmap1.getWidth() * 1.0f / bitmap1.getHeight() * height);
            bitmap1 = Bitmap.createScaledBitmap(bitmap1, scaled, height, false);
        } else if (bitmap2.getHeight() != height) {
            int scaled = (int) (bitmap2.getWidth() * 1.0f / bitmap2.getHeight() * height);
            bitmap2 = Bitmap.createScaledBitmap(bitmap2, scaled, height, false);
        }

        int width = bitmap1.getWidth() + bitmap2.getWidth();
        result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Rect rect1 = new Rect(0, 0, bitmap1.getWidth(), bitmap1.getHeight());
        Rect rect2 = new Rect(0, 0, bitmap2.getWidth(), bitmap2.getHeight());
        // The second destination starts at the first bitmap's width and runs to the full width, so
        // the two images meet edge to edge with no scaling in the draw.
        Rect rect3 = new Rect(bitmap1.getWidth(), 0, width, height);
        canvas.drawBitmap(bitmap1, rect1, rect1, null);
        canvas.drawBitmap(bitmap2, rect2, rect3, null);
        return result;
    }

    public static void showLauncherNotification(Context context) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setAutoCancel(true);
        builder.setOnlyAlertOnce(true);
        builder.setSmallIcon(R.drawable.notif_icon_launcher);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.notif_icon_launcher));
        builder.setContentTitle(context.getString(R.string.pandahome_launcher_notif_title));
        // The content string is a format pattern filled in with the name of the launcher-style
        // menu.
        String content = String.format(context.getString(R.string.pandahome_launcher_notif_content),
                context.getString(R.string.control_center_quick_menu_name_launcherstyle));
        builder.setContentText(content);

        Intent intent = new Intent(context, Launcher.class);
        intent.putExtra("action_type", 1);
        intent.setAction(Intent.ACTION_MAIN);
        // The intent carries ACTION_MAIN and the show_topmenu value under the not_action key for
        // the Launcher activity.
        intent.putExtra(NOT_ACTION_KEY, SHOW_TOPMENU_VALUE);
        // FLAG_UPDATE_CURRENT here, unlike the 0 used for the cleaner notification, refreshes the
        // extras of an existing PendingIntent.
        builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(TYPE_LAUNCHER, builder.build());

        PushNotification notif = new PushNotification();
        notif.notifId = TYPE_LAUNCHER;
        notif.icon = "logo";
        notif.title = context.getString(R.string.pandahome_launcher_notif_title);
        notif.content = content;
        notif.showTime = System.currentTimeMillis();
        notif.intentStr = intent.toUri(0);

        PushNotifHelper.saveNotifRecord(notif);
    }
}
