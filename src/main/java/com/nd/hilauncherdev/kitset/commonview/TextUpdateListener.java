/*
 * Forwards each animation frame to the text view's updateAnimation, so the per-frame work lives in
 * MaterialTextView.
 */
package com.nd.hilauncherdev.kitset.commonview;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

class TextUpdateListener implements AnimatorUpdateListener {

    final MaterialTextView textView;

    TextUpdateListener(MaterialTextView textView) {
        this.textView = textView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        textView.updateAnimation(animation);
    }

}
