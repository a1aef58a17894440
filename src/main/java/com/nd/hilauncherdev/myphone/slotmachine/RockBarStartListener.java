/*
 * When the rock bar animation starts, starts a machine spin with false and reports analytics event
 * label "2", the same label the spin button sends.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nineoldandroids.animation.Animator;

class RockBarStartListener implements Animator.AnimatorListener {

    final SlotRockBar bar;

    RockBarStartListener(SlotRockBar thisbar) {
        super();
        bar = thisbar;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Acting at start rather than end lets the rollers begin while the bar is still moving.
        bar.machineView.spin(false);
        HiAnalytics.submitEvent(bar.getContext(), 66600514, "2");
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
