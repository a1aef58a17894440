/*
 * Click handler that sets both machine buttons to GONE. ShowViewsListener sets them VISIBLE again
 * when its animation starts.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

import android.view.View;

class CloseOverlayListener implements View.OnClickListener {
    final SlotMachineView machine;

    CloseOverlayListener(SlotMachineView machineView) {
        machine = machineView;
    }

    @Override
    public void onClick(View view){
        machine.leftButton.setVisibility(View.GONE);
        machine.rightButton.setVisibility(View.GONE);
    }
}
