/*
 * Holds the single DefaultNotificationFactory instance that every NotificationBuilder.build() call
 * uses.
 */
package com.nd.hilauncherdev.notification2;

public class NotificationFactoryHolder {

    static final NotificationFactory factory = new DefaultNotificationFactory();
}
