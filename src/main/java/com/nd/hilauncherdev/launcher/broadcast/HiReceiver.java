package com.nd.hilauncherdev.launcher.broadcast;

import android.content.Context;
import android.content.Intent;

/**
 * 桌面内部的广播接收者，由ReceiverManager注册与注销。
 */
public interface HiReceiver {

    void onReceive(Context context, Intent intent);
}
