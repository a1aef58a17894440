/*
 * Positive-button handler of the shutdown dialog. It dismisses the dialog, broadcasts the shutdown
 * action inside this app's package, stores the locker switch as off and finishes the activity.
 */
package com.dalneno.android.launcher91.chargelocker;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.dalneno.android.launcher91.chargelocker.battery.util.ChargeLockerSP;

class ShutdownClickListener implements DialogInterface.OnClickListener {

    final Activity ctx;
    final SmartLockerExActivity activity;

    ShutdownClickListener(SmartLockerExActivity activity, Activity ctx) {
        this.activity = activity;
        this.ctx = ctx;
    }

    @Override
    public void onClick(DialogInterface v, int which) {
        activity.mCommonDialog.dismiss();
        // 发出关闭广播
        Intent intent = new Intent(
                "com.dalneno.launcher.component.ssaver_SHUTDOWN");
        // Limiting the broadcast to this package keeps it inside the app. Any registered
        // ShutdownReceiver, including this activity's own, then calls finish as well.
        intent.setPackage(ctx.getPackageName());
        ctx.sendBroadcast(intent);
        ChargeLockerSP.setSwitch(activity.getBaseContext(), false);
        ctx.finish();
    }
}
