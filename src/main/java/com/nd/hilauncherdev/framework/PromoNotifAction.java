/*
 * Last step of the promo pipeline, running on the main thread. For a PromoInfo with a theme id it
 * posts a notification that opens the theme detail screen, using the joined picture in a
 * big-picture style when one was built. It then records the same notification through
 * PushNotifHelper.saveNotifRecord, which also stamps the theme show time. A PromoInfo without a
 * theme id produces nothing.
 */
package com.nd.hilauncherdev.framework;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.dalneno.android.launcher91.themeshop.theme.activity.ThemeDetailActivity;
import com.nd.hilauncherdev.notification.PushNotification;

import rx.functions.Action1;

class PromoNotifAction implements Action1 {

    final PromoResponseCallback owner;

    PromoNotifAction(PromoResponseCallback owner) {

        this.owner = owner;
    }

    @Override
    public void call(Object o) {

        showPromoNotification((PromoInfo) o);
    }

    public void showPromoNotification(PromoInfo promoInfo) {

        // show notif
        if (!TextUtils.isEmpty(promoInfo.themeId)) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this.owner.context);
            // DEFAULT_ALL turns on the default sound, vibration and lights. setOnlyAlertOnce stops
            // a later update under the same id from alerting again.
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setAutoCancel(true);
            builder.setOnlyAlertOnce(true);
            builder.setSmallIcon(R.drawable.notif_icon_launcher);
            builder.setLargeIcon(
                    BitmapFactory.decodeResource(this.owner.context.getResources(), R.drawable.notif_icon_launcher));
            builder.setContentTitle(this.owner.context.getString(R.string.pandahome_theme_notif_title));
            builder.setContentText(this.owner.context.getString(R.string.pandahome_theme_notif_content));
            // Without a joined picture the notification stays plain, with just the title and the
            // text.
            if (promoInfo.bigPicture != null) {
                NotificationCompat.BigPictureStyle bigPicStyle = new NotificationCompat.BigPictureStyle();
                bigPicStyle.bigPicture(promoInfo.bigPicture);
                bigPicStyle.setBigContentTitle(this.owner.context.getString(R.string.pandahome_theme_notif_title));
                bigPicStyle.setSummaryText(this.owner.context.getString(R.string.pandahome_theme_notif_content));
                builder.setStyle(bigPicStyle);
            }

            Intent intent = new Intent(this.owner.context, ThemeDetailActivity.class);
            // The extras carry this theme id, and the flags start the detail screen in a fresh
            // task.
            intent.putExtra("action_type", 1);
            intent.putExtra("themeid", promoInfo.themeId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent that already
            // exists, so tapping opens the newest theme and not an earlier one.
            builder.setContentIntent(
                    PendingIntent.getActivity(this.owner.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));

            NotificationManager notificationManager = (NotificationManager) this.owner.context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id TYPE_THEME means a new theme notification replaces the previous one
            // instead of stacking beside it.
            notificationManager.notify(PushNotifHelper.TYPE_THEME, builder.build());

            PushNotification notif = new PushNotification();
            notif.notifId = PushNotifHelper.TYPE_THEME;
            notif.icon = "logo";
            notif.title = owner.context.getString(R.string.pandahome_theme_notif_title);
            notif.content = owner.context.getString(R.string.pandahome_theme_notif_content);
            notif.showTime = System.currentTimeMillis();
            // Holds the local cache path, or an empty string when no joined image was saved.
            notif.imgUrl = promoInfo.imagePath;
            // toUri(0) turns the intent and its extras into one string that can be stored with the
            // record.
            notif.intentStr = intent.toUri(0);

            PushNotifHelper.saveNotifRecord(notif);
        }
    }
}
