/*
 * When the score animation ends, shows the machine's coins value in the score text and saves it
 * through SlotPrefs, so the saved score matches what is displayed.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

import com.nineoldandroids.animation.Animator;

class ScoreAnimListener implements Animator.AnimatorListener {
    final SlotMachineView machine;

    ScoreAnimListener(SlotMachineView machineView) {
        machine = machineView;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The text is set only here, at the end.
        machine.scoreText.setText(machine.coins + "");
        SlotPrefs.saveScore(machine.getContext(), machine.coins);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }
}
