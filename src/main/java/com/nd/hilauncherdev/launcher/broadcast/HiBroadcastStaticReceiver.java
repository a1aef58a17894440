package com.nd.hilauncherdev.launcher.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 清单中声明的广播接收者的基类，子类在onReceiveHandler中处理广播。
 */
public abstract class HiBroadcastStaticReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        onReceiveHandler(context, intent);
    }

    public abstract void onReceiveHandler(Context context, Intent intent);
}
