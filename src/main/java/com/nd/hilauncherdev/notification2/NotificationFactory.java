package com.nd.hilauncherdev.notification2;

import android.app.Notification;

/**
 * 由NotificationBuilder收集的字段生成通知
 */
interface NotificationFactory {

    /**
     * 生成失败时返回null
     */
    Notification create(NotificationBuilder builder);
}
