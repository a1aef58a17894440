/*
 * Ends a roll when the roller's animator finishes. finishRoll makes the target item current,
 * resets the spin state and fires the result callback; only onAnimationEnd acts.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

import com.nineoldandroids.animation.Animator;

class RollerEndListener implements Animator.AnimatorListener {
    final SlotRoller roller;

    RollerEndListener(SlotRoller roller) {
        super();
        this.roller = roller;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        roller.finishRoll();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }
}
