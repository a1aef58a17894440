/*
 * Collects notification fields through chainable setters and hands itself to the shared factory in
 * NotificationFactoryHolder when build() is called. The factory reads the fields directly, so they
 * stay package-private.
 */
package com.nd.hilauncherdev.notification2;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

public class NotificationBuilder {

    Context context;
    Notification notification;
    RemoteViews contentView;
    int number;
    CharSequence title;
    CharSequence text;
    Bitmap largeIcon;
    PendingIntent contentIntent;

    public NotificationBuilder(Context context) {
        this.context = context;
        // The Notification is created up front with when set to the current time, audioStreamType
        // set to -1 and number set to 0. setWhen later overwrites the timestamp on this same
        // object.
        this.notification = new Notification();
        this.notification.when = System.currentTimeMillis();
        this.notification.audioStreamType = -1;
        this.number = 0;
    }

    public NotificationBuilder setWhen(long when) {
        this.notification.when = when;
        return this;
    }

    public NotificationBuilder setNumber(int number) {
        this.number = number;
        return this;
    }

    public NotificationBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public NotificationBuilder setText(CharSequence text) {
        this.text = text;
        return this;
    }

    public NotificationBuilder setContentIntent(PendingIntent intent) {
        this.contentIntent = intent;
        return this;
    }

    public NotificationBuilder setLargeIcon(Bitmap icon) {
        this.largeIcon = icon;
        return this;
    }

    public Notification build() {
        // May return null, because DefaultNotificationFactory swallows assembly failures.
        return NotificationFactoryHolder.factory.create(this);
    }
}
