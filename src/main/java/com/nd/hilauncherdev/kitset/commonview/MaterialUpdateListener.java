/*
 * Forwards each frame of the press animator to MaterialTextView.updateAnimation, which moves,
 * grows and fades the ripple and its shadow.
 */
package com.nd.hilauncherdev.kitset.commonview;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

class MaterialUpdateListener implements AnimatorUpdateListener {

    final MaterialTextView owner;

    MaterialUpdateListener(MaterialTextView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.updateAnimation(animation);
    }
}
