/*
 * Writes each checked change of the wizard's switch straight into ChargeLockerSP, using the wizard
 * as context.
 */
package com.nd.hilauncherdev.readme.v6readme;

import com.dalneno.android.launcher91.chargelocker.battery.util.ChargeLockerSP;
import com.nd.hilauncherdev.framework.view.commonview.CheckedChangeListener;

class SwitchListener implements CheckedChangeListener {
    final ReadMeWizardAvtivity wizard;

    SwitchListener(ReadMeWizardAvtivity wizard) {
        this.wizard = wizard;
    }

    @Override
    public void onCheckedChanged(boolean isSwitch) {
        ChargeLockerSP.setSwitch(wizard, isSwitch);
    }
}
