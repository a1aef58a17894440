/*
 * One receiver handles two actions. Screen-on starts fingerprint monitoring, which does nothing
 * once an authenticator exists. The app's shutdown broadcast finishes the activity, wherever that
 * broadcast was sent from.
 */
package com.dalneno.android.launcher91.chargelocker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ShutdownReceiver extends BroadcastReceiver {

    final SmartLockerExActivity activity;

    ShutdownReceiver(SmartLockerExActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            activity.monitorFingerPrint();
        } else if ("com.dalneno.launcher.component.ssaver_SHUTDOWN".equals(intent.getAction())) {
            activity.finish();
        }
    }
}
