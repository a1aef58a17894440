/*
 * Runnable that spins the right roller to the fixed position given at construction, so the outcome
 * is chosen before it runs.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

class RollerDelayTask implements Runnable {
    final SlotMachineView machine;
    final int position;

    RollerDelayTask(SlotMachineView machineView, int p) {
        machine = machineView;
        position = p;
    }

    @Override
    public void run() {
        // 转动右侧view
        machine.rightRoller.spinTo(position);
    }
}
