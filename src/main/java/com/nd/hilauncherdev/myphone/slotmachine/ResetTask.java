/*
 * Each run starts the three glow animations and then a spin with true, in that order.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

/**
 * 重置并开始
 */
class ResetTask implements Runnable {
    final SlotMachineView machine;

    ResetTask(SlotMachineView machineView) {
        machine = machineView;
    }

    @Override
    public void run() {
        machine.glowLeftAnimator.start();
        machine.glowMiddleAnimator.start();
        machine.glowRightAnimator.start();
        machine.spin(true);
    }
}
