/*
 * Hides both machine buttons by setting them GONE, which also takes them out of layout until they
 * are made visible again.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

import android.view.View;

class CloseButtonListener implements View.OnClickListener{
    final SlotMachineView machine;

    CloseButtonListener(SlotMachineView machineView) {
        machine = machineView;
    }

    @Override
    public void onClick(View view){
        machine.leftButton.setVisibility(View.GONE);
        machine.rightButton.setVisibility(View.GONE);
    }
}
