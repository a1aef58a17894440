/*
 * Runnable that spins the middle roller to the fixed position given at construction, rather than
 * to a random item.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

class RollerSpinTask implements Runnable {
    final SlotMachineView machine;
    final int position;

    RollerSpinTask(SlotMachineView machineView, int p) {
        machine = machineView;
        position = p;
    }

    @Override
    public void run() {
        // 转动中间view
        machine.middleRoller.spinTo(position);
    }
}
