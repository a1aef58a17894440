/*
 * Dialog click handler for declining the charge locker: it closes the dialog and logs analytics
 * event 68900601 with value "0", leaving the locker setting untouched.
 */
package com.nd.hilauncherdev.kitset.util;

import android.content.DialogInterface;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.launcher.Launcher;

final class DisableChargeLockerListener implements DialogInterface.OnClickListener {

    final Launcher launcher;

    DisableChargeLockerListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        HiAnalytics.submitEvent(launcher, 68900601, "0");
    }
}
