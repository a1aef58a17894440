/*
 * Copies the builder's context, notification, title, text, content intent, large icon and number
 * into a NotificationAssembler and returns what it assembles.
 */
package com.nd.hilauncherdev.notification2;

import android.app.Notification;

class DefaultNotificationFactory implements NotificationFactory {

    @Override
    public Notification create(NotificationBuilder builder) {
        NotificationAssembler notificationAssembler = new NotificationAssembler(builder.context, builder.notification,
                builder.title, builder.text, builder.contentIntent, builder.largeIcon, builder.number);
        Notification n = null;
        // Any exception from assembly is printed and swallowed, so the caller gets null instead.
        try {
            n = notificationAssembler.assemble();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return n;
    }
}
