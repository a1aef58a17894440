/*
 * Click handler for the start button: starts a spin with true and reports analytics event label
 * "2", the same label the rock bar start sends.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

import android.view.View;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;

/**
 * 开始按钮
 */
class SpinClickListener implements View.OnClickListener {
    final SlotMachineView machine;

    SpinClickListener(SlotMachineView machineView) {
        machine = machineView;
    }

    @Override
    public void onClick(View view) {

        machine.spin(true);
        HiAnalytics.submitEvent(machine.getContext(), 66600514, "2");
    }
}
