/*
 * Feeds each animated value to the bar's rock image, together with half the handle height and the
 * bar's maxDrag.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

import com.nineoldandroids.animation.ValueAnimator;

class RockBarAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final SlotRockBar bar;

    RockBarAnimUpdateListener(SlotRockBar thisBar) {
        super();
        bar = thisBar;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fractionVal = (Float) animation.getAnimatedValue();
        // The animated value must be a Float or this cast fails.
        bar.rockImage.setAnimValue(fractionVal, bar.handle.getHeight() / 2, bar.maxDrag);
    }
}
