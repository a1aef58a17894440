/*
 * Handles wizard messages through AvoidLeakHandler. Message 1 picks the first recommended app as
 * currentApp, and other codes are ignored.
 */
package com.nd.hilauncherdev.readme.v6readme;

import android.app.Activity;
import android.os.Message;

import com.dalneno.android.launcher91.themeshop.performance.AvoidLeakHandler;

class WizardMessageHandler extends AvoidLeakHandler {
    final ReadMeWizardAvtivity wizard;

    WizardMessageHandler(ReadMeWizardAvtivity wizard, Activity activity) {
        super(activity);
        this.wizard = wizard;
    }

    @Override
    public void dealWithMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // AdListLoader and AdListReloader send 1 only after filling a non-empty list, so
                // index 0 exists when this runs.
                wizard.currentApp = (AppInfo) wizard.recommendApps.get(0);
                break;
        }
    }
}
