package com.nd.hilauncherdev.myphone.slotmachine;

import com.nineoldandroids.animation.Animator;

/**
 * All four callbacks do nothing. The class only fills the listener interface.
 */
class RockBarEmptyListener implements Animator.AnimatorListener {

    final SlotRockBar bar;

    RockBarEmptyListener(SlotRockBar thisbar) {
        super();
        bar = thisbar;
    }

    @Override
    public void a(Animator animation) {

    }

    @Override
    public void b(Animator animation) {

    }

    @Override
    public void c(Animator animation) {
    }

    @Override
    public void d(Animator animation) {

    }
}
