package com.nd.hilauncherdev.notification2;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;

/**
 * 把收集到的字段组装成通知; 图标、时间和声音沿用传入的notification
 */
class NotificationAssembler {

    private final Context context;
    private final Notification notification;
    private final CharSequence title;
    private final CharSequence text;
    private final PendingIntent contentIntent;
    private final Bitmap largeIcon;
    private final int number;

    NotificationAssembler(Context context, Notification notification, CharSequence title, CharSequence text,
            PendingIntent contentIntent, Bitmap largeIcon, int number) {
        this.context = context;
        this.notification = notification;
        this.title = title;
        this.text = text;
        this.contentIntent = contentIntent;
        this.largeIcon = largeIcon;
        this.number = number;
    }

    Notification assemble() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setWhen(notification.when)
                .setSmallIcon(notification.icon != 0 ? notification.icon : context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setLargeIcon(largeIcon)
                .setNumber(number);
        Notification n = builder.build();
        n.sound = notification.sound;
        n.audioStreamType = notification.audioStreamType;
        return n;
    }
}
