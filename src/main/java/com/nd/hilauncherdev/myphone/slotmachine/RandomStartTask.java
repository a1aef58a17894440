/*
 * Runnable that spins the right roller to a randomly picked item, which may be the one already
 * showing.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

class RandomStartTask implements Runnable {
    final SlotMachineView machine;

    RandomStartTask(SlotMachineView machineView) {
        machine = machineView;
    }

    @Override
    public void run() {
        //右侧View 随机转动
        machine.rightRoller.spinRandom();
    }
}
