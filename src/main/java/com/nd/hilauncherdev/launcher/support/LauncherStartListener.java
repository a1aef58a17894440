/*
 * Callback run when the launcher starts, with getType() telling the notifier how often to call it.
 */
package com.nd.hilauncherdev.launcher.support;

import android.content.Context;

public interface LauncherStartListener {

    public static int TYPE_ALWAYS = 0;// 每次启动
    public static int TYPE_DAILY_CONDITIONAL = 1;//每天联网的时候的第一次启动
    public static int TYPE_DAILY = 2; // 每天的第一次启动

    public void onLauncherStart(Context context);

    public int getType();
}
