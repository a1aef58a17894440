/*
 * Dialog click handler for accepting the charge locker: it closes the dialog, saves the switch as
 * on, starts the battery service and logs the same analytics event as the decline handler but with
 * value "1".
 */
package com.nd.hilauncherdev.kitset.util;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalneno.android.launcher91.chargelocker.battery.service.ChargeLockerBatteryService;
import com.dalneno.android.launcher91.chargelocker.battery.util.ChargeLockerSP;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.launcher.Launcher;

final class EnableChargeLockerListener implements DialogInterface.OnClickListener {

    final Launcher launcher;

    EnableChargeLockerListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ChargeLockerSP.setSwitch(launcher, true);
        // The service class is named explicitly, so the intent needs no action or filter.
        Intent lockerService = new Intent(launcher,
                ChargeLockerBatteryService.class);
        launcher.startService(lockerService);
        HiAnalytics.submitEvent(launcher, 68900601, "1");
    }
}
