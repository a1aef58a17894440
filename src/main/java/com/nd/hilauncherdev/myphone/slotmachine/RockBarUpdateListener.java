/*
 * Does the same work as RockBarAnimUpdateListener: each animated value goes to the rock image with
 * half the handle height and the bar's maxDrag.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

import com.nineoldandroids.animation.ValueAnimator;

class RockBarUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final SlotRockBar bar;

    RockBarUpdateListener(SlotRockBar thisbar) {
        super();
        bar = thisbar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        // A non-Float animated value makes this cast throw.
        float fractionValue = (Float) animation.getAnimatedValue();
        bar.rockImage.setAnimValue(fractionValue, bar.handle.getHeight() / 2, bar.maxDrag);

    }
}
