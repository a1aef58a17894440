/*
 * Scales the shadow and ripple alphas of a MaterialTextView by the fade-out animator's value,
 * which runs from 1 to 0, and redraws.
 */
package com.nd.hilauncherdev.kitset.commonview;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

class MaterialFadeOutUpdateListener implements AnimatorUpdateListener {

    final MaterialTextView owner;

    MaterialFadeOutUpdateListener(MaterialTextView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        float fraction = (Float) animation.getAnimatedValue();

        // With the defaults shadowAlpha 150 and materialEndAlpha 150, a value of 0.4 gives 60 for
        // both.
        owner.shadowCurrentAlpha = (int) (owner.shadowAlpha * fraction);
        owner.materialAlpha = (int) (owner.materialEndAlpha * fraction);

        owner.invalidate();
    }
}
