/*
 * Relays every battery-change broadcast to the activity's onReceiver, which parses it and updates
 * the views. recycle drops that reference once onDestroy has unregistered the receiver.
 */
package com.dalneno.android.launcher91.chargelocker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BatteryChangeReceiver extends BroadcastReceiver {

    final SmartLockerExActivity activity;

    private SmartLockerExActivity mMainActivity;

    BatteryChangeReceiver(SmartLockerExActivity activity, SmartLockerExActivity mainActivity) {
        this.activity = activity;
        mMainActivity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mMainActivity.onReceiver(intent);
    }

    public void recycle() {
        mMainActivity = null;
    }
}
