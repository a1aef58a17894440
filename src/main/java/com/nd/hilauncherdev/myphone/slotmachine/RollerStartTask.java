/*
 * Runnable that spins the middle roller to a random item, which may be the one already showing.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

class RollerStartTask implements Runnable {
    final SlotMachineView machine;

    RollerStartTask(SlotMachineView machineView) {
        machine = machineView;
    }

    @Override
    public void run() {
        // 中间view 随机转动
        machine.middleRoller.spinRandom();
    }
}
