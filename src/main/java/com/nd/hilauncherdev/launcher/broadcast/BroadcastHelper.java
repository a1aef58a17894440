package com.nd.hilauncherdev.launcher.broadcast;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.support.LauncherStartNotifier;

/**
 * 桌面启动、停止时的通知.
 */
public class BroadcastHelper {

    public static final String ACTION_LAUNCHER_STOP = LauncherConstants.PKG_NAME + ".launcher_stop";

    /**
     * 桌面启动时通知各启动监听者.
     */
    public static void notifyStart(Context context) {
        LauncherStartNotifier.getInstance().notifyLauncherStart(context);
    }

    /**
     * 桌面停止时发出广播.
     */
    public static void onLauncherStop(Context context) {
        context.sendBroadcast(new Intent(ACTION_LAUNCHER_STOP));
    }
}
