/*
 * Animator listener for the rock bar whose callbacks all do nothing, so attaching it changes no
 * behaviour. It only keeps a reference to the bar.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

import com.nineoldandroids.animation.Animator;

class RockBarEmptyListener implements Animator.AnimatorListener {

    final SlotRockBar bar;

    RockBarEmptyListener(SlotRockBar thisbar) {
        super();
        bar = thisbar;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }
}
