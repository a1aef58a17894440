/*
 * Forwards each animated Float to the roller as its offset. setOffset ignores it unless a spin
 * target is set.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

import com.nineoldandroids.animation.ValueAnimator;

class RollerUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final SlotRoller roller;

    RollerUpdateListener(SlotRoller roller) {
        this.roller = roller;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        float step = (float) ((Float) animation.getAnimatedValue());
        roller.setOffset(step);
    }

}
