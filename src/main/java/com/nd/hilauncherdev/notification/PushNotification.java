package com.nd.hilauncherdev.notification;

/**
 * 推送通知承载类
 *
 */

public class PushNotification {
    /**
     * intentStr and imgUrl start as empty strings; title, content and icon start null.
     */
    public int notifId;

    public String title;//通知标题
    public String content;//通知内容
    public String icon;//icon图标

    public String intentStr = "";//点击后跳转的意图内容
    public String imgUrl = "";//通知中的图片地址
    public long showTime;//显示时间

    public PushNotification() {

    }
}
