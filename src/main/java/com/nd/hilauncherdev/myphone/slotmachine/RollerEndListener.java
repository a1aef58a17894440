package com.nd.hilauncherdev.myphone.slotmachine;

import com.nineoldandroids.animation.Animator;

class RollerEndListener implements Animator.AnimatorListener {
    final SlotRoller roller;

    RollerEndListener(SlotRoller roller) {
        super();
        this.roller = roller;
    }

    @Override
    public void a(Animator animation) {
    }

    @Override
    public void b(Animator animation) {

    }

    @Override
    public void c(Animator animation) {
        // Only callback c acts. finishRoll resets the roller and then notifies ResultCallback.
        roller.finishRoll();
    }

    @Override
    public void d(Animator animation) {

    }
}
